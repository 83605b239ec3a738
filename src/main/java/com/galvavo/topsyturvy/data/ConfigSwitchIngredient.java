/*
 * Recipe ingredient that picks one of two wrapped ingredients each time a stack is tested, by
 * reading a config toggle on every test. For display, it reports the combined items of both sides.
 */
package com.galvavo.topsyturvy.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;
import net.neoforged.neoforge.common.crafting.IngredientType;

/**
 * Resolves to one of two sub-ingredients based on a config toggle at match time.
 * Lets a single recipe resolve two ways.
 */
public record ConfigSwitchIngredient(Ingredient on, Ingredient off) implements ICustomIngredient {

    /**
     * Decodes from a map with two required ingredient fields, "on" and "off", so a recipe that
     * lacks either one fails to decode.
     */
    public static final MapCodec<ConfigSwitchIngredient> CODEC = RecordCodecBuilder.mapCodec(i -> i
            .group(
                    Ingredient.CODEC.fieldOf("on").forGetter(ConfigSwitchIngredient::on),
                    Ingredient.CODEC.fieldOf("off").forGetter(ConfigSwitchIngredient::off))
            .apply(i, ConfigSwitchIngredient::new));

    @Override
    public boolean test(ItemStack stack) {
        // Every instance reads the same GRAVEL_SMELTS_TO_GLASS flag, whatever recipe it appears
        // in, so flipping the flag changes all of them at once.
        return Config.on(Config.GRAVEL_SMELTS_TO_GLASS) ? on.test(stack) : off.test(stack);
    }

    @Override
    public Stream<Holder<Item>> items() {
        // Exposes both sides so each variant shows up.
        return Stream.concat(on.items(), off.items()).distinct();
    }

    @Override
    public boolean isSimple() {
        // Matching depends on a runtime config value as well as on the item, so it is reported as
        // not simple.
        return false;
    }

    @Override
    public IngredientType<?> getType() {
        return TopsyTurvy.CONFIG_SWITCH_INGREDIENT.get();
    }
}

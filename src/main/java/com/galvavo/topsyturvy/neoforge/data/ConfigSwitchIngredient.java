/*
 * A recipe ingredient that matches with its "on" ingredient while the GRAVEL_SMELTS_TO_GLASS
 * option is enabled and with its "off" ingredient otherwise. CODEC reads both from fields of those
 * names. items() reports both sides, so any item either side could accept is listed.
 */
package com.galvavo.topsyturvy.neoforge.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.neoforge.TopsyTurvyNeoForge;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;
import net.neoforged.neoforge.common.crafting.IngredientType;

public record ConfigSwitchIngredient(Ingredient on, Ingredient off) implements ICustomIngredient {
    public static final MapCodec<ConfigSwitchIngredient> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC.fieldOf("on").forGetter(ConfigSwitchIngredient::on),
            Ingredient.CODEC.fieldOf("off").forGetter(ConfigSwitchIngredient::off)
    ).apply(i, ConfigSwitchIngredient::new));

    @Override
    public boolean test(ItemStack stack) {
        // The option is read on every test, so changing it changes matching without reloading
        // recipes.
        return Config.on(Config.GRAVEL_SMELTS_TO_GLASS) ? on.test(stack) : off.test(stack);
    }

    @Override
    public Stream<Holder<Item>> items() {
        // An item listed by both ingredients appears only once.
        return Stream.concat(on.items(), off.items()).distinct();
    }

    @Override
    public boolean isSimple() {
        // The answer depends on the option at test time, not only on the items listed.
        return false;
    }

    @Override
    public IngredientType<?> getType() {
        return TopsyTurvyNeoForge.CONFIG_SWITCH_INGREDIENT.get();
    }
}

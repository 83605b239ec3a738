/*
 * Wraps two ingredients and hands each match to one of them, depending on the gravel-to-glass
 * toggle read at that moment. A recipe using it can therefore change its input without being
 * rebuilt. The JSON codec needs both "on" and "off" fields, the stream codec sends the same pair
 * over the network, and SERIALIZER bundles the two for Forge.
 */
package com.galvavo.topsyturvy.forge.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.Config;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.ingredients.AbstractIngredient;
import net.minecraftforge.common.crafting.ingredients.IIngredientSerializer;

import org.jspecify.annotations.Nullable;

/**
 * A Forge ingredient that picks between two others based on the {@code GRAVEL_SMELTS_TO_GLASS}
 * config toggle. The check happens each time the ingredient is tested.
 */
public final class ConfigSwitchIngredient extends AbstractIngredient {

    private final Ingredient on;
    private final Ingredient off;

    private ConfigSwitchIngredient(Ingredient on, Ingredient off) {
        this.on = on;
        this.off = off;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // A null or empty stack never matches, whichever way the toggle is set.
        if (stack == null || stack.isEmpty()) return false;
        return Config.on(Config.GRAVEL_SMELTS_TO_GLASS) ? on.test(stack) : off.test(stack);
    }

    @Override
    public Stream<Holder<Item>> items() {
        // Lists the items of both branches, so an item that appears in both is listed once,
        // because the list isn't tied to the current toggle value.
        return Stream.concat(on.items(), off.items()).distinct();
    }

    @Override
    public boolean isSimple() {
        // Non-simple means matching goes through test, which reads the toggle, rather than a fixed
        // item list.
        return false;
    }

    @Override
    public IIngredientSerializer<ConfigSwitchIngredient> serializer() {
        return SERIALIZER;
    }

    public static final MapCodec<ConfigSwitchIngredient> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Ingredient.CODEC.fieldOf("on").forGetter(c -> c.on),
            Ingredient.CODEC.fieldOf("off").forGetter(c -> c.off))
            .apply(i, ConfigSwitchIngredient::new));

    /**
     * The on branch is written before the off branch, which matches the order the constructor
     * takes them in when reading.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSwitchIngredient> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, c -> c.on,
            Ingredient.CONTENTS_STREAM_CODEC, c -> c.off,
            ConfigSwitchIngredient::new);

    public static final IIngredientSerializer<ConfigSwitchIngredient> SERIALIZER =
            IIngredientSerializer.simple(CODEC, STREAM_CODEC);
}

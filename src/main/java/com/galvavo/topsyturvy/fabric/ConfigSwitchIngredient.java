/*
 * A recipe ingredient that holds two ingredients and defers to one of them, reading the
 * gravel-smelts-to-glass option again on every test. items reports what both sides accept, so it
 * can list items that test currently rejects. requiresTesting therefore makes matching go through
 * test. Serializer supplies the data and network codecs under the id config_switch.
 */
package com.galvavo.topsyturvy.fabric;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import java.util.stream.Stream;

import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredient;
import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * A recipe ingredient whose allowed item follows the gravel-smelts-to-glass switch at
 * match time, so the recipe follows the option value without a data-pack reload.
 */
public record ConfigSwitchIngredient(Ingredient on, Ingredient off) implements CustomIngredient {

    public static final Serializer SERIALIZER = new Serializer();

    @Override
    public boolean test(ItemStack stack) {
        // While the option is on, only on decides and off is ignored, and the other way round when
        // it is off.
        return Config.on(Config.GRAVEL_SMELTS_TO_GLASS) ? on.test(stack) : off.test(stack);
    }

    @Override
    public Stream<Holder<Item>> items() {
        // The union of both sides with duplicates removed, so an item that appears in both is
        // listed once.
        return Stream.concat(on.items(), off.items()).distinct();
    }

    @Override
    public boolean requiresTesting() {
        // The listed items are a superset of what test accepts, so matching by that list alone
        // would accept the wrong side.
        return true;
    }

    @Override
    public CustomIngredientSerializer<?> getSerializer() {
        return SERIALIZER;
    }

    public static final class Serializer implements CustomIngredientSerializer<ConfigSwitchIngredient> {

        /**
         * In data files the ingredient is an object with on and off fields, each holding a full
         * ingredient, and both fields are required.
         */
        private static final MapCodec<ConfigSwitchIngredient> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC.fieldOf("on").forGetter(ConfigSwitchIngredient::on),
                Ingredient.CODEC.fieldOf("off").forGetter(ConfigSwitchIngredient::off)
        ).apply(instance, ConfigSwitchIngredient::new));

        /**
         * On the network the on ingredient is written first and off second, and decoding reads
         * them back in that order.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ConfigSwitchIngredient> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, ConfigSwitchIngredient::on,
                Ingredient.CONTENTS_STREAM_CODEC, ConfigSwitchIngredient::off,
                ConfigSwitchIngredient::new
        );

        @Override
        public Identifier getIdentifier() {
            return TopsyTurvy.id("config_switch");
        }

        @Override
        public MapCodec<ConfigSwitchIngredient> getCodec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ConfigSwitchIngredient> getStreamCodec() {
            return STREAM_CODEC;
        }
    }
}

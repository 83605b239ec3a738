// Stand-in for Fabric's CustomIngredientSerializer: only what topsyturvy calls.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface CustomIngredientSerializer<T extends CustomIngredient> {
    static void register(CustomIngredientSerializer<?> serializer) {
        // No recipes are loaded in the stand-in, so nothing looks the serializer up.
    }

    Identifier getIdentifier();

    MapCodec<T> getCodec();

    StreamCodec<RegistryFriendlyByteBuf, T> getStreamCodec();
}

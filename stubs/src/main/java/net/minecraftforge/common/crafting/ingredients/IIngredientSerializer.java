// Stand-in for Forge's IIngredientSerializer: only what topsyturvy calls.
package net.minecraftforge.common.crafting.ingredients;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface IIngredientSerializer<T> {
    static <T> IIngredientSerializer<T> simple(MapCodec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        // Ignores both codecs, unlike Forge, whose serializer wraps them.
        return new IIngredientSerializer<>() {};
    }
}

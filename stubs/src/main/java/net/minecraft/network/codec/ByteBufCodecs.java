// Stand-in for Minecraft's ByteBufCodecs: only what topsyturvy calls.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {};

    private ByteBufCodecs() {}
}

// Stand-in for Minecraft's ByteBufCodecs: only what topsyturvy calls.
package net.minecraft.network.codec;

public class ByteBufCodecs {
}

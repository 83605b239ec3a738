// Stand-in for Minecraft's StreamCodec: only what topsyturvy calls.
package net.minecraft.network.codec;

public class StreamCodec {
}

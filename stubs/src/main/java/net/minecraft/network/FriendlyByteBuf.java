// Stand-in for Minecraft's FriendlyByteBuf: only what topsyturvy calls.
package net.minecraft.network;

public class FriendlyByteBuf {}

// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what topsyturvy calls.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {}

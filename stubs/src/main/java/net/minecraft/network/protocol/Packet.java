// Stand-in for Minecraft's Packet: only what topsyturvy calls.
package net.minecraft.network.protocol;

public interface Packet<T> {}

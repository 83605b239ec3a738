// Stand-in for Minecraft's PacketFlow: only what topsyturvy calls.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND
}

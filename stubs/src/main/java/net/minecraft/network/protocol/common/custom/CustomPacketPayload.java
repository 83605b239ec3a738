// Stand-in for Minecraft's CustomPacketPayload: only what topsyturvy calls.
package net.minecraft.network.protocol.common.custom;

public class CustomPacketPayload {
}

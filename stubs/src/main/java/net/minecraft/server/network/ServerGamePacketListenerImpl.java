// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what topsyturvy calls.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
}

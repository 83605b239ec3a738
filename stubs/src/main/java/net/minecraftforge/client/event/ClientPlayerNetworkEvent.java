// Stand-in for Minecraft's ClientPlayerNetworkEvent: only what topsyturvy calls.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
}

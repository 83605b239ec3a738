// Stand-in for Minecraft's ServerStartedEvent: only what topsyturvy calls.
package net.minecraftforge.event.server;

public class ServerStartedEvent {
}

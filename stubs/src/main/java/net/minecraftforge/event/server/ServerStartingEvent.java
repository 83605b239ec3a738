// Stand-in for Minecraft's ServerStartingEvent: only what topsyturvy calls.
package net.minecraftforge.event.server;

public class ServerStartingEvent {
}

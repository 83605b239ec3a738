// Stand-in for Minecraft's ServerStoppedEvent: only what topsyturvy calls.
package net.minecraftforge.event.server;

public class ServerStoppedEvent {
}

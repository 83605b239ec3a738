// Stand-in for Minecraft's TickEvent: only what topsyturvy calls.
package net.minecraftforge.event;

public class TickEvent {
}

// Stand-in for Minecraft's ScreenEvent: only what topsyturvy calls.
package net.minecraftforge.client.event;

public class ScreenEvent {
}

// Stand-in for Minecraft's ExplosionEvent: only what topsyturvy calls.
package net.minecraftforge.event.level;

public class ExplosionEvent {
}

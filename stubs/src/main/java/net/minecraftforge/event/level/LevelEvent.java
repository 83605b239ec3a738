// Stand-in for Minecraft's LevelEvent: only what topsyturvy calls.
package net.minecraftforge.event.level;

public class LevelEvent {
}

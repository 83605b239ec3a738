// Stand-in for Minecraft's GameEvent: only what topsyturvy calls.
package net.minecraft.world.level.gameevent;

public class GameEvent {
}

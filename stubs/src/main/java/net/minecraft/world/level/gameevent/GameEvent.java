// Stand-in for Minecraft's GameEvent: only what topsyturvy calls.
package net.minecraft.world.level.gameevent;

public final class GameEvent {
    private GameEvent() {
    }

    public static final GameEvent BLOCK_CHANGE = new GameEvent();
}

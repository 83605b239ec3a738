// Stand-in for Minecraft's GameRule: only what topsyturvy calls.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    final T defaultValue;

    GameRule(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

// Stand-in for Minecraft's GameRules: only what topsyturvy calls.
package net.minecraft.world.level.gamerules;

/** Nothing sets a rule in the stand-in, so each reads as its default. */
public final class GameRules {
    public static final GameRule<Boolean> WATER_SOURCE_CONVERSION = new GameRule<>(true);
    public static final GameRule<Boolean> LAVA_SOURCE_CONVERSION = new GameRule<>(false);

    public <T> T get(GameRule<T> rule) {
        return rule.defaultValue;
    }
}

// Stand-in for Minecraft's GameRules: only what topsyturvy calls.
package net.minecraft.world.level.gamerules;

public class GameRules {
}

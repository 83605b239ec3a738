// Stand-in for Minecraft's LevelAccessor: only what topsyturvy calls.
package net.minecraft.world.level;

public class LevelAccessor {
}

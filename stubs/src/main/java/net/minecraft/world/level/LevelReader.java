// Stand-in for Minecraft's LevelReader: only what topsyturvy calls.
package net.minecraft.world.level;

public class LevelReader {
}

// Stand-in for Minecraft's LevelChunk: only what topsyturvy calls.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}

// Stand-in for Minecraft's ChunkPos: only what topsyturvy calls.
package net.minecraft.world.level;

public class ChunkPos {
}

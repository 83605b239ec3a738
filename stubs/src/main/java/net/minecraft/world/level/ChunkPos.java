// Stand-in for Minecraft's ChunkPos: only what topsyturvy calls.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
}

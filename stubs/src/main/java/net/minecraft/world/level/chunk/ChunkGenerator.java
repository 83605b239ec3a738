// Stand-in for Minecraft's ChunkGenerator: only what topsyturvy calls.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}

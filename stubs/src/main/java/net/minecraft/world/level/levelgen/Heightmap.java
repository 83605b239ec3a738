// Stand-in for Minecraft's Heightmap: only what topsyturvy calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
}

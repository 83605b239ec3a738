// Stand-in for Minecraft's Biomes: only what topsyturvy calls.
package net.minecraft.world.level.biome;

public class Biomes {
}

// Stand-in for Minecraft's Biome: only what topsyturvy calls.
package net.minecraft.world.level.biome;

public class Biome {
}

// Stand-in for Minecraft's MobSpawnSettings: only what topsyturvy calls.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
}

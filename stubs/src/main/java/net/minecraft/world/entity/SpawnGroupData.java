// Stand-in for Minecraft's SpawnGroupData: only what topsyturvy calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}

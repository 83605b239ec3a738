// Stand-in for Minecraft's SpawnPlacements: only what topsyturvy calls.
package net.minecraft.world.entity;

public class SpawnPlacements {
}

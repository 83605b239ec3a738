// Stand-in for Minecraft's SpawnerBlockEntity: only what topsyturvy calls.
package net.minecraft.world.level.block.entity;

public class SpawnerBlockEntity {
}

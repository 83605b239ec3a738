// Stand-in for Minecraft's BlockEntity: only what topsyturvy calls.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}

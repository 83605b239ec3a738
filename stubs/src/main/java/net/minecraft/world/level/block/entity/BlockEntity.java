// Stand-in for Minecraft's BlockEntity: only what topsyturvy calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    private BlockPos pos;

    public BlockPos getBlockPos() {
        return pos;
    }
}

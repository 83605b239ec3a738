// Stand-in for Minecraft's Raid: only what topsyturvy calls.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

/** A raid around its centre; it never ticks here, so it neither stops nor is lost. */
public class Raid {
    private final BlockPos center;

    public Raid(BlockPos center) {
        this.center = center;
    }

    public BlockPos getCenter() {
        return center;
    }

    public boolean isStopped() {
        return false;
    }

    public boolean isLoss() {
        return false;
    }
}

// Stand-in for Minecraft's BlockGetter: only what topsyturvy calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    FluidState getFluidState(BlockPos pos);
}

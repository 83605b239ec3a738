// Stand-in for Minecraft's WaterFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Serves both forms, unlike Minecraft's separate Source and Flowing subclasses.
 */
public class WaterFluid extends FlowingFluid {
    WaterFluid(boolean source) {
        super(source);
    }

    @Override
    public FlowingFluid getFlowing() {
        return Fluids.FLOWING_WATER;
    }

    @Override
    public FlowingFluid getSource() {
        return Fluids.WATER;
    }

    @Override
    BlockState legacyBlock() {
        return Blocks.WATER.defaultBlockState();
    }
}

// Stand-in for Minecraft's LavaFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Serves both forms, unlike Minecraft's separate Source and Flowing subclasses.
 */
public class LavaFluid extends FlowingFluid {
    LavaFluid(boolean source) {
        super(source);
    }

    @Override
    public FlowingFluid getFlowing() {
        return Fluids.FLOWING_LAVA;
    }

    @Override
    public FlowingFluid getSource() {
        return Fluids.LAVA;
    }

    @Override
    BlockState legacyBlock() {
        return Blocks.LAVA.defaultBlockState();
    }
}

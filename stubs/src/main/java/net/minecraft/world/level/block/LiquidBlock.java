// Stand-in for Minecraft's LiquidBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/** A fluid's block: level 0 is a source, 1-7 flowing with 8 - level, 8 and up falling. */
public class LiquidBlock extends Block {
    /**
     * This stub's own instance; Minecraft reuses the shared BlockStateProperties.LEVEL.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final List<Direction> POSSIBLE_FLOW_DIRECTIONS =
            List.of(Direction.DOWN, Direction.SOUTH, Direction.NORTH, Direction.EAST, Direction.WEST);

    private final FlowingFluid fluid;

    LiquidBlock(FlowingFluid fluid) {
        super(Map.of(LEVEL, 0));
        this.fluid = fluid;
    }

    public FluidState getFluidState(BlockState state) {
        int level = state.getValue(LEVEL);
        if (level == 0) return fluid.getSource(false);
        return level >= 8 ? fluid.getFlowing(8, true) : fluid.getFlowing(8 - level, false);
    }
}

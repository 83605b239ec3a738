// Stand-in for Minecraft's FlowingFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

/** A fluid with a source form and a flowing form; amounts run 1-8, a source holds 8. */
public abstract class FlowingFluid extends Fluid {
    private final boolean source;

    FlowingFluid(boolean source) {
        this.source = source;
    }

    public abstract FlowingFluid getFlowing();

    public abstract FlowingFluid getSource();

    abstract BlockState legacyBlock();

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount, falling);
    }

    public FluidState getSource(boolean falling) {
        return new FluidState(getSource(), 8, falling);
    }

    @Override
    public FluidState defaultFluidState() {
        return new FluidState(this, 8, false);
    }

    @Override
    boolean isSource(FluidState state) {
        return source;
    }

    @Override
    BlockState createLegacyBlock(FluidState state) {
        int level = source ? 0 : state.falling() ? 8 : 8 - state.getAmount();
        return legacyBlock().setValue(LiquidBlock.LEVEL, level);
    }
}

// Stand-in for Minecraft's Fluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of fluid; its id is its Fluids field. The empty fluid is a plain Fluid. */
public class Fluid {
    Fluid() {
    }

    public FluidState defaultFluidState() {
        return new FluidState(this, 0, false);
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag);
    }

    /** Flow is not simulated. */
    public int getTickDelay(LevelReader level) {
        return 0;
    }

    boolean isSource(FluidState state) {
        return false;
    }

    BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }
}

// Stand-in for Forge's ForgeEventFactory: only what topsyturvy calls.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeEventFactory {
    private ForgeEventFactory() {}

    /** No listener can change the state here, so the state passed in is the one placed. */
    public static BlockState fireFluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) {
        return state;
    }
}

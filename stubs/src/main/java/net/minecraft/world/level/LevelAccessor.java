// Stand-in for Minecraft's LevelAccessor: only what topsyturvy calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    void levelEvent(int type, BlockPos pos, int data);
}

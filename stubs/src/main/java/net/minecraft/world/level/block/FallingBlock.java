// Stand-in for Minecraft's FallingBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
    FallingBlock() {
    }

    /** Whether a falling block can move into a spot holding {@code state}. */
    public static boolean isFree(BlockState state) {
        return state.canBeReplaced();
    }
}

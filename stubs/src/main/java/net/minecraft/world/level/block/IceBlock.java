// Stand-in for Minecraft's IceBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class IceBlock extends Block {
    IceBlock() {
    }

    /** What ice turns into when it melts. */
    public static BlockState meltsInto() {
        return Blocks.WATER.defaultBlockState();
    }
}

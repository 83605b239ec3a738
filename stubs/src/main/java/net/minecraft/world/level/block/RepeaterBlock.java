// Stand-in for Minecraft's RepeaterBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;

public class RepeaterBlock extends DiodeBlock {
    RepeaterBlock() {
        super(Map.of(FACING, Direction.NORTH, POWERED, false));
    }
}

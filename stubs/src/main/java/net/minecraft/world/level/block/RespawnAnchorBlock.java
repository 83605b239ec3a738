// Stand-in for Minecraft's RespawnAnchorBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class RespawnAnchorBlock extends Block {
    RespawnAnchorBlock() {
    }

    /** The stand-in's levels carry no respawn-anchor rule. */
    public static boolean canSetSpawn(ServerLevel level, BlockPos pos) {
        return false;
    }
}

// Stand-in for Forge's FarmlandWaterManager: only what topsyturvy calls.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public final class FarmlandWaterManager {
    private FarmlandWaterManager() {}

    /** No mod here hands out water tickets, so no block has one. */
    public static boolean hasBlockWaterTicket(LevelReader level, BlockPos pos) {
        return false;
    }
}

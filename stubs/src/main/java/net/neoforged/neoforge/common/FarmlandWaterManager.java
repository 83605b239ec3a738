// Stand-in for NeoForge's FarmlandWaterManager: only what topsyturvy calls.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public final class FarmlandWaterManager {
    private FarmlandWaterManager() {
    }

    // Nothing hands out water tickets here, so no block has one.
    public static boolean hasBlockWaterTicket(LevelReader level, BlockPos pos) {
        return false;
    }
}

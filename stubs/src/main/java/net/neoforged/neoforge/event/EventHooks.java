// Stand-in for NeoForge's EventHooks: only what topsyturvy calls.
package net.neoforged.neoforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.ClockAdjustment;

public final class EventHooks {
    private EventHooks() {
    }

    // No listener can replace the state here: the state given is the state placed.
    public static BlockState fireFluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) {
        return state;
    }

    public static ClockAdjustment onSleepFinished(ServerLevel level, ClockAdjustment adjustment) {
        return adjustment;
    }
}

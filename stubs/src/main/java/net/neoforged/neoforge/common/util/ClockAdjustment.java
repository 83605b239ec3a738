// Stand-in for NeoForge's ClockAdjustment: only what topsyturvy calls.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.clock.ClockTimeMarker;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;

public interface ClockAdjustment {
    void apply(ServerClockManager manager, Holder<WorldClock> clock);

    // Moves the clock to the named time marker.
    record Marker(ResourceKey<ClockTimeMarker> marker) implements ClockAdjustment {
        @Override
        public void apply(ServerClockManager manager, Holder<WorldClock> clock) {
            manager.moveToTimeMarker(clock, marker);
        }
    }
}

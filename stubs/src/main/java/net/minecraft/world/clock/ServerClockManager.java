// Stand-in for Minecraft's ServerClockManager: only what topsyturvy calls.
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

/** Holds each clock's total ticks and rate; nothing advances them on its own. */
public class ServerClockManager {
    private static final long DAY = 24000L;

    private final Map<Holder<WorldClock>, ServerClockInstance> instances = new HashMap<>();

    public ServerClockManager(MinecraftServer server) {
    }

    public ServerClockInstance getInstance(Holder<WorldClock> clock) {
        return instances.computeIfAbsent(clock, c -> new ServerClockInstance());
    }

    public void setRate(Holder<WorldClock> clock, float rate) {
        getInstance(clock).rate = rate;
    }

    public void setTotalTicks(Holder<WorldClock> clock, long totalTicks) {
        getInstance(clock).totalTicks = totalTicks;
    }

    /** Moves the clock forward to the next time of day the marker names. */
    public void moveToTimeMarker(Holder<WorldClock> clock, ResourceKey<ClockTimeMarker> marker) {
        ServerClockInstance instance = getInstance(clock);
        long target = instance.totalTicks - Math.floorMod(instance.totalTicks, DAY) + ClockTimeMarkers.get(marker).ticks;
        if (target <= instance.totalTicks) target += DAY;
        instance.totalTicks = target;
    }

    public static final class ServerClockInstance {
        private long totalTicks;
        private float rate = 1.0F;

        public long totalTicks() {
            return totalTicks;
        }

        public float rate() {
            return rate;
        }
    }
}

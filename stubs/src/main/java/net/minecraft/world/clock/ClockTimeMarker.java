// Stand-in for Minecraft's ClockTimeMarker: only what topsyturvy calls.
package net.minecraft.world.clock;

/** A time of day on a clock, in ticks from the start of a day. */
public final class ClockTimeMarker {
    final long ticks;

    ClockTimeMarker(long ticks) {
        this.ticks = ticks;
    }
}

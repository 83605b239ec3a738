// Stand-in for Minecraft's ClockTimeMarkers: only what topsyturvy calls.
package net.minecraft.world.clock;

public class ClockTimeMarkers {
}

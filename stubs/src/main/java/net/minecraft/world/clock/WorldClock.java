// Stand-in for Minecraft's WorldClock: only what topsyturvy calls.
package net.minecraft.world.clock;

public final class WorldClock {
}

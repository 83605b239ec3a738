// Stand-in for Minecraft's ServerClockManager: only what topsyturvy calls.
package net.minecraft.world.clock;

public class ServerClockManager {
}

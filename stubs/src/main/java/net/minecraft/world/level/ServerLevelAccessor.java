// Stand-in for Minecraft's ServerLevelAccessor: only what topsyturvy calls.
package net.minecraft.world.level;

public class ServerLevelAccessor {
}

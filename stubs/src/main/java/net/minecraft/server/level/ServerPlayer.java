// Stand-in for Minecraft's ServerPlayer: only what topsyturvy calls.
package net.minecraft.server.level;

public class ServerPlayer {
}

// Stand-in for Minecraft's ServerLevel: only what topsyturvy calls.
package net.minecraft.server.level;

public class ServerLevel {
}

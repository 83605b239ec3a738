// Stand-in for Minecraft's MinecraftServer: only what topsyturvy calls.
package net.minecraft.server;

public class MinecraftServer {
}

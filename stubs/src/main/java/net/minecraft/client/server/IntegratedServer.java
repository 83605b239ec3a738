// Stand-in for Minecraft's IntegratedServer: only what topsyturvy calls.
package net.minecraft.client.server;

public class IntegratedServer {
}

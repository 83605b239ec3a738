// Stand-in for Minecraft's Connection: only what topsyturvy calls.
package net.minecraft.network;

public class Connection {
}

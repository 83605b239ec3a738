// Stand-in for Minecraft's SimpleChannel: only what topsyturvy calls.
package net.minecraftforge.network;

public class SimpleChannel {
}

// Stand-in for Minecraft's ChannelBuilder: only what topsyturvy calls.
package net.minecraftforge.network;

public class ChannelBuilder {
}

// Stand-in for Minecraft's PacketDistributor: only what topsyturvy calls.
package net.minecraftforge.network;

public class PacketDistributor {
}

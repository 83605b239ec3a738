// Stand-in for Minecraft's ClientPacketListener: only what topsyturvy calls.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}

// Stand-in for Minecraft's LocalPlayer: only what topsyturvy calls.
package net.minecraft.client.player;

public class LocalPlayer {}

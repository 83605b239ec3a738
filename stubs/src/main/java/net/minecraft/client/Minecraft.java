// Stand-in for Minecraft's Minecraft: only what topsyturvy calls.
package net.minecraft.client;

public class Minecraft {
}

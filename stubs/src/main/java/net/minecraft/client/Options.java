// Stand-in for Minecraft's Options: only what topsyturvy calls.
package net.minecraft.client;

public class Options {
}

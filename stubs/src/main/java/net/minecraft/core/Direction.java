// Stand-in for Minecraft's Direction: only what topsyturvy calls.
package net.minecraft.core;

public class Direction {
}

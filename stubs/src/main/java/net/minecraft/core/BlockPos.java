// Stand-in for Minecraft's BlockPos: only what topsyturvy calls.
package net.minecraft.core;

public class BlockPos {
}

// Stand-in for Minecraft's Blocks: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class Blocks {
}

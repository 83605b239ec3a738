// Stand-in for Minecraft's Block: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class Block {
}

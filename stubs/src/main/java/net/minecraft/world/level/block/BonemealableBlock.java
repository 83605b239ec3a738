// Stand-in for Minecraft's BonemealableBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class BonemealableBlock {
}

// Stand-in for Minecraft's RedstoneTorchBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class RedstoneTorchBlock {
}

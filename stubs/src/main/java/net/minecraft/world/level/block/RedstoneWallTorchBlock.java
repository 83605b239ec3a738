// Stand-in for Minecraft's RedstoneWallTorchBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class RedstoneWallTorchBlock extends RedstoneTorchBlock {
    RedstoneWallTorchBlock() {
    }
}

// Stand-in for Minecraft's BlockState: only what topsyturvy calls.
package net.minecraft.world.level.block.state;

public class BlockState {
}

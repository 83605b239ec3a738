// Stand-in for Minecraft's CauldronBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class CauldronBlock extends Block {
    CauldronBlock() {
    }
}

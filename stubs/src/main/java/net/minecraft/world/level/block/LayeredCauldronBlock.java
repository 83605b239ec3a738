// Stand-in for Minecraft's LayeredCauldronBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class LayeredCauldronBlock extends Block {
    LayeredCauldronBlock() {
    }
}

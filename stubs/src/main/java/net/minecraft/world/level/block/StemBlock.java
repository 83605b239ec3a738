// Stand-in for Minecraft's StemBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class StemBlock extends Block {
    StemBlock() {
    }
}

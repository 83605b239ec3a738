// Stand-in for Minecraft's FireBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class FireBlock extends Block {
    FireBlock() {
    }
}

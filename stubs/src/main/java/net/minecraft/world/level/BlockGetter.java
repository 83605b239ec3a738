// Stand-in for Minecraft's BlockGetter: only what topsyturvy calls.
package net.minecraft.world.level;

public class BlockGetter {
}

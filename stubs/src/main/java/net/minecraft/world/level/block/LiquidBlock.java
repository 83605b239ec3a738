// Stand-in for Minecraft's LiquidBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class LiquidBlock {
}

// Stand-in for Minecraft's FallingBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class FallingBlock {
}

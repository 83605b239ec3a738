// Stand-in for Minecraft's FarmlandBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class FarmlandBlock {
}

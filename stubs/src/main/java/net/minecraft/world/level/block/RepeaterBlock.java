// Stand-in for Minecraft's RepeaterBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class RepeaterBlock {
}

// Stand-in for Minecraft's DiodeBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class DiodeBlock {
}

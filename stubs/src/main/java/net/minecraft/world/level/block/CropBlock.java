// Stand-in for Minecraft's CropBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class CropBlock {
}

// Stand-in for Minecraft's MushroomBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class MushroomBlock {
}

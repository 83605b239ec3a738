// Stand-in for Minecraft's AbstractBedBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class AbstractBedBlock {
}

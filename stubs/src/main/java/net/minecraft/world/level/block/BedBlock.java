// Stand-in for Minecraft's BedBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class BedBlock {
}

// Stand-in for Minecraft's StructureSet: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

public class StructureSet {
}

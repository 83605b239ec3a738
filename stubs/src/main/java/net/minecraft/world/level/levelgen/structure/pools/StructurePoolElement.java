// Stand-in for Minecraft's StructurePoolElement: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.pools;

public abstract class StructurePoolElement {
}

// Stand-in for Minecraft's SinglePoolElement: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class SinglePoolElement {
}

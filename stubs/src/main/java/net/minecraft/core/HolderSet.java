// Stand-in for Minecraft's HolderSet: only what topsyturvy calls.
package net.minecraft.core;

/** A set of holders, such as the biomes a structure may stand in; the mod only hands it on. */
public interface HolderSet<T> {
}

// Stand-in for Minecraft's Structure: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

/** A kind of structure; the registry access's structure registry holds them by key. */
public class Structure {
}

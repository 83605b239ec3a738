// Stand-in for Minecraft's Structure: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}

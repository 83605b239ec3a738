// Stand-in for Minecraft's BuiltinStructures: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

public class BuiltinStructures {
}

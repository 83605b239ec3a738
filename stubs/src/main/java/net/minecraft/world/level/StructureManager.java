// Stand-in for Minecraft's StructureManager: only what topsyturvy calls.
package net.minecraft.world.level;

public class StructureManager {
}

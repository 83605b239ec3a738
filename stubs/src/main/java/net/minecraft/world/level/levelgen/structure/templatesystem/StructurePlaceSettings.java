// Stand-in for Minecraft's StructurePlaceSettings: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}

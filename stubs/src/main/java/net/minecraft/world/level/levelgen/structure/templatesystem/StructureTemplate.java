// Stand-in for Minecraft's StructureTemplate: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}

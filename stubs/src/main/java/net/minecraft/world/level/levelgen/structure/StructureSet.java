// Stand-in for Minecraft's StructureSet: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

public final class StructureSet {
    private StructureSet() {
    }

    public static final class StructureSelectionEntry {
        private StructureSelectionEntry() {
        }
    }
}

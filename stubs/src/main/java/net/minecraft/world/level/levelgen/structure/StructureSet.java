// Stand-in for Minecraft's StructureSet: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

public final class StructureSet {
    private StructureSet() {
    }

    /** One structure a set may place. */
    public record StructureSelectionEntry(Holder<Structure> structure) {
    }
}

// Stand-in for Minecraft's StructureStart: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

public final class StructureStart {
    /** No structure here. */
    public static final StructureStart INVALID_START = new StructureStart();

    private StructureStart() {
    }

    public boolean isValid() {
        return false;
    }
}

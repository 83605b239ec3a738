// Stand-in for Minecraft's JigsawPlacement: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.pools;

public final class JigsawPlacement {
    private JigsawPlacement() {
    }
}

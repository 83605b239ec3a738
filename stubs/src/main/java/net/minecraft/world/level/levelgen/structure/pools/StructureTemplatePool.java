// Stand-in for Minecraft's StructureTemplatePool: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.RandomSource;

/** A pool of elements, each listed once. */
public class StructureTemplatePool {
    private final List<StructurePoolElement> elements;

    public StructureTemplatePool(List<StructurePoolElement> elements) {
        this.elements = List.copyOf(elements);
    }

    /** The elements in an order shuffled with {@code random}. */
    public List<StructurePoolElement> getShuffledTemplates(RandomSource random) {
        List<StructurePoolElement> shuffled = new ArrayList<>(elements);
        for (int i = shuffled.size() - 1; i > 0; i--) {
            Collections.swap(shuffled, i, random.nextInt(i + 1));
        }
        return shuffled;
    }
}

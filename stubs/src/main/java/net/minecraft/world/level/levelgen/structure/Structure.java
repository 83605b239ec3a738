// Stand-in for Minecraft's Structure: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;

/** A kind of structure; the registry access's structure registry holds them by key. */
public class Structure {
    private final HolderSet<Biome> biomes;

    public Structure(HolderSet<Biome> biomes) {
        this.biomes = biomes;
    }

    /** The biomes this structure may generate in. */
    public HolderSet<Biome> biomes() {
        return biomes;
    }
}

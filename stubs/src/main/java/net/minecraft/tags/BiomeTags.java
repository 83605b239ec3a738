// Stand-in for Minecraft's BiomeTags: only what topsyturvy calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    private BiomeTags() {
    }

    public static final TagKey<Biome> IS_OVERWORLD =
            TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_overworld"));
}

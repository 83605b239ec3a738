// Stand-in for Minecraft's MobSpawnSettings: only what topsyturvy calls.
package net.minecraft.world.level.biome;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;

public final class MobSpawnSettings {
    private MobSpawnSettings() {
    }

    public record SpawnerData(EntityType<?> type, IntProvider count) {
    }
}

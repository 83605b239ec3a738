// Stand-in for NeoForge's LevelEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
    private final LevelAccessor level;

    protected LevelEvent(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    /**
     * Cannot be cancelled here, unlike NeoForge's.
     */
    public static class PotentialSpawns extends LevelEvent {
        private final MobCategory mobCategory;
        private final BlockPos pos;
        private final List<Weighted<MobSpawnSettings.SpawnerData>> spawnerDataList;

        // Keeps its own copy of the list, so listeners may add and remove entries.
        public PotentialSpawns(LevelAccessor level, MobCategory mobCategory, BlockPos pos,
                List<Weighted<MobSpawnSettings.SpawnerData>> spawnerDataList) {
            super(level);
            this.mobCategory = mobCategory;
            this.pos = pos;
            this.spawnerDataList = new ArrayList<>(spawnerDataList);
        }

        public MobCategory getMobCategory() {
            return mobCategory;
        }

        public BlockPos getPos() {
            return pos;
        }

        public List<Weighted<MobSpawnSettings.SpawnerData>> getSpawnerDataList() {
            return spawnerDataList;
        }

        public void addSpawnerData(Weighted<MobSpawnSettings.SpawnerData> data) {
            spawnerDataList.add(data);
        }

        public void removeSpawnerData(Weighted<MobSpawnSettings.SpawnerData> data) {
            spawnerDataList.remove(data);
        }
    }
}

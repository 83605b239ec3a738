// Stand-in for Forge's LevelEvent: only what topsyturvy calls.
package net.minecraftforge.event.level;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class LevelEvent {
    private LevelAccessor level;

    public LevelAccessor getLevel() {
        return level;
    }

    public static final class PotentialSpawns extends LevelEvent {
        public static final EventBus<PotentialSpawns> BUS = new EventBus<>();

        /**
         * None of these is set here: the getters give null and the three list methods throw
         * NullPointerException; Forge fills them from the spawn query.
         */
        private MobCategory mobCategory;
        private BlockPos pos;
        private List<Weighted<MobSpawnSettings.SpawnerData>> spawns;

        public MobCategory getMobCategory() {
            return mobCategory;
        }

        public BlockPos getPos() {
            return pos;
        }

        public List<Weighted<MobSpawnSettings.SpawnerData>> getSpawnerDataList() {
            return Collections.unmodifiableList(spawns);
        }

        /** Removes every entry holding this data. */
        public void removeSpawnerData(MobSpawnSettings.SpawnerData data) {
            spawns.removeIf(spawn -> spawn.value().equals(data));
        }

        public void addSpawnerData(MobSpawnSettings.SpawnerData data, int weight) {
            spawns.add(new Weighted<>(data, weight));
        }
    }
}

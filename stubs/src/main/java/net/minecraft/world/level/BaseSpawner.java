// Stand-in for Minecraft's BaseSpawner: only what topsyturvy calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

/** A spawner's logic; the stand-in spawns nothing and shows no entity. */
public class BaseSpawner {
    public @Nullable Entity getOrCreateDisplayEntity(Level level, BlockPos pos) {
        return null;
    }
}

// Stand-in for Minecraft's LevelChunk: only what topsyturvy calls.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A chunk of a level; the stand-in's levels keep no block entities. */
public class LevelChunk {
    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return Map.of();
    }
}

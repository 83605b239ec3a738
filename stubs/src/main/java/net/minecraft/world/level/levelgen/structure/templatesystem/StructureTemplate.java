// Stand-in for Minecraft's StructureTemplate: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/** A template of the given size; placing one is not simulated. */
public class StructureTemplate {
    private Vec3i size;

    public Vec3i getSize() {
        return size;
    }

    public boolean placeInWorld(ServerLevelAccessor level, BlockPos offset, BlockPos pivot,
            StructurePlaceSettings settings, RandomSource random, int flags) {
        return false;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }
}

// Stand-in for Minecraft's StructureManager: only what topsyturvy calls.
package net.minecraft.world.level;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A level's placed structures: the stand-in places none, so no position is inside one. */
public class StructureManager {
    public StructureStart getStructureWithPieceAt(BlockPos pos, Predicate<Holder<Structure>> structure) {
        return StructureStart.INVALID_START;
    }
}

package com.galvavo.topsyturvy;

import com.galvavo.topsyturvy.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * The interaction half of the fluid swap: when water meets lava, the water
 * hardens, not the lava.
 */
public final class FluidSwap {

    private FluidSwap() { }

    /**
     * Swapped outcome of a water/lava interaction at {@code pos}: true if the
     * fluid hardened, false if it must not harden, or null to take the regular
     * path.
     */
    public static Boolean interact(Level level, BlockPos pos) {
        // When the switch is off, callers get null and keep their regular handling.
        if (!Config.on(Config.SWAP_FLUID_INTERACTIONS)) return null;
        FluidState fluidState = level.getFluidState(pos);
        // Lava is checked before water. A lava position returns false unless it forms basalt, so
        // lava never becomes obsidian or cobblestone here.
        if (fluidState.is(FluidTags.LAVA)) {
            // Lava on soul soil next to blue ice still turns into basalt.
            if (level.getBlockState(pos.below()).is(Blocks.SOUL_SOIL)) {
                // POSSIBLE_FLOW_DIRECTIONS holds down and the four sides. Taking the opposite of
                // each checks above and the sides, never below.
                for (Direction direction : LiquidBlock.POSSIBLE_FLOW_DIRECTIONS) {
                    if (level.getBlockState(pos.relative(direction.getOpposite())).is(Blocks.BLUE_ICE)) {
                        harden(level, pos, Blocks.BASALT.defaultBlockState());
                        return true;
                    }
                }
            }
            // Lava never hardens; it leaves that to water.
            return false;
        }
        if (fluidState.is(FluidTags.WATER)) {
            // Water source + lava -> obsidian, flowing water + lava -> cobblestone.
            for (Direction direction : LiquidBlock.POSSIBLE_FLOW_DIRECTIONS) {
                // The first lava neighbour found decides the result, so several lava neighbours
                // still produce one block. Water with no lava around falls through to null.
                if (level.getFluidState(pos.relative(direction.getOpposite())).is(FluidTags.LAVA)) {
                    harden(level, pos, (fluidState.isSource()
                            ? Blocks.OBSIDIAN : Blocks.COBBLESTONE).defaultBlockState());
                    return true;
                }
            }
        }
        return null;
    }

    /**
     * Water flowing down into lava turns the lava to stone, as lava falling onto water used to.
     * True when it did, so the water does not flow in.
     */
    public static boolean waterOntoLava(LevelAccessor level, BlockPos pos, Direction direction, FluidState incoming) {
        if (!Config.on(Config.SWAP_FLUID_INTERACTIONS) || direction != Direction.DOWN
                || !incoming.is(FluidTags.WATER) || !level.getFluidState(pos).is(FluidTags.LAVA)) return false;
        level.setBlock(pos, Services.PLATFORM.fluidPlaceBlock(level, pos, pos, Blocks.STONE.defaultBlockState()), 3);
        level.levelEvent(1501, pos, 0); // vanilla fizz + smoke
        return true;
    }

    private static void harden(Level level, BlockPos pos, BlockState result) {
        // The block placed is whatever the platform hook returns for result, not necessarily
        // result itself.
        level.setBlockAndUpdate(pos, Services.PLATFORM.fluidPlaceBlock(level, pos, pos, result));
        level.levelEvent(1501, pos, 0); // vanilla fizz + smoke
    }
}

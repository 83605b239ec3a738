/*
 * Mixin that takes over the start of NeoForge's fluid interaction check while
 * SWAP_FLUID_INTERACTIONS is on. Lava hardens only into basalt, and only when it sits on soul soil
 * beside blue ice; otherwise it reports no interaction. Water next to lava turns into obsidian if
 * it is a source, or cobblestone if it is flowing. Other fluids fall through to the normal check.
 */
package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FluidInteractionRegistry.class)
abstract class FluidInteractionRegistryMixin {

    @Inject(method = "canInteract", at = @At("HEAD"), cancellable = true)
    private static void topsyturvy$swap(
            Level level,
            BlockPos pos,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!Config.on(Config.SWAP_FLUID_INTERACTIONS))
            return;

        FluidState fluidState = level.getFluidState(pos);

        // Every lava path sets a return value here, so the registry's own handling for lava is
        // skipped entirely.
        if (fluidState.is(FluidTags.LAVA)) {

            BlockPos soulSoilPos = pos.below();
            if (level.getBlockState(soulSoilPos).is(Blocks.SOUL_SOIL)) {
                // Look for blue ice next to the lava
                for (Direction dir : LiquidBlock.POSSIBLE_FLOW_DIRECTIONS) {
                    // Neighbours are found through the opposite of each flow direction.
                    BlockPos side = pos.relative(dir.getOpposite());
                    if (level.getBlockState(side).is(Blocks.BLUE_ICE)) {
                        harden(level, pos, Blocks.BASALT.defaultBlockState());
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }

            cir.setReturnValue(false);
            return;
        }

        if (fluidState.is(FluidTags.WATER)) {
            for (Direction dir : LiquidBlock.POSSIBLE_FLOW_DIRECTIONS) {
                BlockPos side = pos.relative(dir.getOpposite());
                if (level.getFluidState(side).is(FluidTags.LAVA)) {
                    // Here the water, not the lava, is the block replaced by stone.
                    harden(level, pos,
                            (fluidState.isSource() ? Blocks.OBSIDIAN : Blocks.COBBLESTONE)
                                    .defaultBlockState());
                    cir.setReturnValue(true);
                    return;
                }
            }
        }
    }

    /**
     * The fluid place block event may substitute a different block before it is placed, and then
     * level event 1501 is fired at that position.
     */
    private static void harden(Level level, BlockPos pos, BlockState result) {
        level.setBlockAndUpdate(pos,
                EventHooks.fireFluidPlaceBlockEvent(level, pos, pos, result));
        level.levelEvent(1501, pos, 0);
    }
}

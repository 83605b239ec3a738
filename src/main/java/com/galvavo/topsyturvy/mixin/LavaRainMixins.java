package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CauldronBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The sky that sets fires instead of dousing them.
 *
 * <p>Each mixin finds a call or branch where rain counts as water and changes
 * the answer while Lava Rain is on; farmland can also be hydrated by nearby lava.
 */
final class LavaRainMixins {

    /**
     * Never instantiated; it only holds the nested mixin classes.
     */
    private LavaRainMixins() {}

    /** Rain no longer puts out burning entities. */
    @Mixin(Entity.class)
    abstract static class EntityRain {
        @WrapOperation(method = "applyEffectsFromBlocks(Ljava/util/List;)V",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;isInRain()Z"))
        private boolean topsyturvy$rainDoesNotExtinguish(Entity entity, Operation<Boolean> original) {
            // Short-circuit: with Lava Rain on, isInRain is never called here. Only this call site
            // sees false.
            return !Config.on(Config.LAVA_RAIN) && original.call(entity);
        }
    }

    /** Rain no longer puts out fire. */
    @Mixin(FireBlock.class)
    abstract static class Fire {
        @Inject(method = "isNearRain", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$rainFeedsFire(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
            // Fire never counts as near rain, so its rain checks never put it out.
            if (Config.on(Config.LAVA_RAIN)) cir.setReturnValue(false);
        }
    }

    /** Rain fills empty cauldrons with lava. */
    @Mixin(CauldronBlock.class)
    abstract static class Cauldron {
        @Shadow protected static boolean shouldHandlePrecipitation(Level level, Biome.Precipitation precipitation) {
            throw new AssertionError(); // shadow stub; the mixin supplies the real one
        }

        @Inject(method = "handlePrecipitation", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$lavaCauldron(BlockState state, Level level, BlockPos pos,
                                             Biome.Precipitation precipitation, CallbackInfo ci) {
            // Only rain is taken over; snow and other precipitation fall through to vanilla.
            if (precipitation == Biome.Precipitation.RAIN && Config.on(Config.LAVA_RAIN)) {
                // Cancelled before the fill check, so vanilla never adds water even when the check
                // says no fill.
                ci.cancel();
                // Keep vanilla's own check on whether this precipitation fills the cauldron.
                if (shouldHandlePrecipitation(level, precipitation)) {
                    BlockState poured = Blocks.LAVA_CAULDRON.defaultBlockState();
                    level.setBlockAndUpdate(pos, poured);
                    // A block-change game event with no source entity, so listeners learn of the
                    // new lava.
                    level.gameEvent(null, GameEvent.BLOCK_CHANGE, pos);
                }
            }
        }
    }

    /** Rain no longer adds water to water cauldrons. */
    @Mixin(LayeredCauldronBlock.class)
    abstract static class WaterCauldron {
        @Inject(method = "handlePrecipitation", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$noWaterFromRain(BlockState state, Level level, BlockPos pos,
                                                Biome.Precipitation precipitation, CallbackInfo ci) {
            // Other precipitation keeps its vanilla handling.
            if (precipitation == Biome.Precipitation.RAIN && Config.on(Config.LAVA_RAIN)) ci.cancel();
        }
    }

    /** Rain no longer waters farmland; nearby lava hydrates it. */
    @Mixin(FarmlandBlock.class)
    abstract static class Farmland {
        @WrapOperation(method = "randomTick",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;isRainingAt(Lnet/minecraft/core/BlockPos;)Z"))
        private boolean topsyturvy$rainDoesNotWater(ServerLevel level, BlockPos pos, Operation<Boolean> original) {
            // Short-circuit: with Lava Rain on, isRainingAt is never called from randomTick.
            return !Config.on(Config.LAVA_RAIN) && original.call(level, pos);
        }

        @Inject(method = "isNearWater", at = @At("HEAD"), cancellable = true)
        private static void topsyturvy$lavaHydrates(LevelReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
            // With the option off, vanilla's isNearWater runs unchanged.
            if (!Config.on(Config.LAVA_HYDRATES_FARMLAND)) return;
            // The bounds are inclusive, covering 9 × 2 × 9 = 162 positions: 4 blocks out on x and
            // z, at the farmland's level and one above.
            for (BlockPos near : BlockPos.betweenClosed(pos.offset(-4, 0, -4), pos.offset(4, 1, 4))) {
                if (level.getFluidState(near).is(FluidTags.LAVA)) {
                    // The first lava found ends the scan.
                    cir.setReturnValue(true);
                    return;
                }
            }
            // No lava nearby: defer to the platform's water-ticket check.
            cir.setReturnValue(Services.PLATFORM.hasFarmlandWaterTicket(level, pos));
        }
    }
}

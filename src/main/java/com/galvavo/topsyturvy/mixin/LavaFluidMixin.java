/*
 * Rewrites lava's behaviour at eight vanilla hooks, each gated by one of three Config options.
 * LAVA_SOOTHES replaces burning on contact with extinguishing. SWAP_FLUID_FLOW makes lava source
 * creation follow the water source game rule and replaces lava's slope, drop-off and delay values
 * with fixed numbers. SWAP_FLUID_INTERACTIONS changes which fluids may displace lava and keeps
 * lava spreading into water from making stone. Most hooks inject at HEAD and cancel with a
 * replacement answer, so vanilla's body never runs while the option is on; with an option off, its
 * hooks fall through to vanilla.
 */
package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.galvavo.topsyturvy.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.LavaFluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Swap the quenching, the infinity rule, the slopes and spread, and lava's place among water's rules. */
@Mixin(LavaFluid.class)
abstract class LavaFluidMixin {

    /** Lava puts entities out instead of burning them. */
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$soothe(Level level, BlockPos pos, Entity entity,
                                   InsideBlockEffectApplier effects, CallbackInfo ci) {
        // The extinguish effect is queued on the applier that vanilla hands in, so it goes through
        // the same effect path as any other block.
        if (Config.on(Config.LAVA_SOOTHES)) {
            effects.apply(InsideBlockEffectType.EXTINGUISH);
            // Cancelling at HEAD stops vanilla's lava contact code from running at all, so the
            // entity gets the extinguish and nothing else.
            ci.cancel(); // ...and skip the burn.
        }
    }

    /**
     * The answer comes from the level's water source conversion game rule, so turning that rule
     * off stops lava from forming new sources as well.
     */
    @Inject(method = "canConvertToSource", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$sourceRule(ServerLevel level, CallbackInfoReturnable<Boolean> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW))
            cir.setReturnValue(level.getGameRules().get(GameRules.WATER_SOURCE_CONVERSION));
    }

    /**
     * How far flowing lava searches for a downhill path; it is fixed at 4 here, whatever the
     * dimension.
     */
    @Inject(method = "getSlopeFindDistance", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$slope(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(4);
    }

    /**
     * Drop-off is the level lost per horizontal step; at 1, a source at level 8 can run 7 blocks
     * before it reaches level 1.
     */
    @Inject(method = "getDropOff", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$dropOff(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(1);
    }

    /**
     * Flow updates run every 5 ticks instead of at lava's own rate.
     */
    @Inject(method = "getTickDelay", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$tickDelay(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(5);
    }

    /**
     * The delay is forced to 5 regardless of the current and neighbouring fluid states, so
     * vanilla's state-based choice of delay is bypassed.
     */
    @Inject(method = "getSpreadDelay", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$spreadDelay(Level level, BlockPos pos, FluidState currentState,
                                        FluidState neighborState, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(5);
    }

    // Lava can be replaced by any non-lava fluid flowing down into it.
    @Inject(method = "canBeReplacedWith", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$replacedByWater(FluidState self, BlockGetter level, BlockPos pos, Fluid other,
                                            Direction side, CallbackInfoReturnable<Boolean> cir) {
        // Replaces vanilla's answer in every case: true only when the incoming fluid arrives from
        // above (side DOWN) and is not lava, so sideways flows and lava itself can never displace
        // lava.
        if (Config.on(Config.SWAP_FLUID_INTERACTIONS))
            cir.setReturnValue(side == Direction.DOWN && !other.is(FluidTags.LAVA));
    }

    /** Lava spreading into water no longer turns it to stone. */
    @ModifyExpressionValue(method = "spreadTo",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"))
    private boolean topsyturvy$noStoneFromLava(boolean hitsWater) {
        // The wrapped tag test in spreadTo is what leads to stone; AND-ing it with the negated
        // option forces it false while the option is on, so that branch is skipped and vanilla's
        // result passes through when off.
        return hitsWater && !Config.on(Config.SWAP_FLUID_INTERACTIONS);
    }
}

/*
 * Makes water act like lava under separate Config switches. entityInside replaces vanilla water
 * contact with lava's ignite and damage effects, except for exempt entities. The flow hooks return
 * lava-style numbers chosen through fast() from the dimension's FAST_LAVA attribute.
 * canBeReplacedWith lets lava replace deep-enough water. Any hook whose switch is off lets the
 * vanilla method run unchanged.
 */
package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.EnderRules;
import com.galvavo.topsyturvy.MoreInversions;
import com.galvavo.topsyturvy.TopsyTurvy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.WaterFluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Water burns like lava and, when configured, flows and reacts like it. */
@Mixin(WaterFluid.class)
abstract class WaterFluidMixin {

    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$burn(Level level, BlockPos pos, Entity entity,
                                 InsideBlockEffectApplier effects, CallbackInfo ci) {
        // With burning off, vanilla water contact runs.
        if (!Config.on(Config.WATER_BURNS)) return;
        // The cancel comes before the exemptions, so air-breathing mobs and water-loving endermen
        // get no water effects at all, neither vanilla nor burning.
        ci.cancel();

        if (Config.on(Config.FISH_BREATHE_AIR) && entity.is(TopsyTurvy.BREATHES_AIR)) return;
        if (entity instanceof Enderman && EnderRules.loveWater()) return;

        // Queues freeze clearing and ignition on the applier.
        effects.apply(InsideBlockEffectType.CLEAR_FREEZE);
        effects.apply(InsideBlockEffectType.LAVA_IGNITE);
        if (MoreInversions.scaldingWater(level, pos)) {
            // Scalding water deals a flat 8.0 lava damage after ignition. The damage applies on
            // the server only, and fire-immune entities are skipped.
            effects.runAfter(InsideBlockEffectType.LAVA_IGNITE, burning -> {
                if (!burning.fireImmune()) {
                    if (burning.level() instanceof ServerLevel server) {
                        burning.hurtServer(server, burning.damageSources().lava(), 8.0F);
                    }
                }
            });
        } else {
            // Otherwise the damage step is Entity.lavaHurt, the same call lava contact uses.
            effects.runAfter(InsideBlockEffectType.LAVA_IGNITE, Entity::lavaHurt);
        }
    }

    @Inject(method = "canConvertToSource", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$sourceRule(ServerLevel level, CallbackInfoReturnable<Boolean> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) {
            // Water then converts to a source under the lava source-conversion game rule, not
            // water's.
            cir.setReturnValue(level.getGameRules().get(GameRules.LAVA_SOURCE_CONVERSION));
        }
    }

    // Flow values follow lava's, including its faster flow where the dimension has it.
    @Inject(method = "getSlopeFindDistance", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$slope(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        // Example: in a dimension without fast lava, water searches slopes 2 blocks out, drops 2
        // levels per block and ticks every 30.
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(fast(level) ? 4 : 2);
    }

    @Inject(method = "getDropOff", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$dropOff(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(fast(level) ? 1 : 2);
    }

    @Inject(method = "getTickDelay", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$tickDelay(LevelReader level, CallbackInfoReturnable<Integer> cir) {
        if (Config.on(Config.SWAP_FLUID_FLOW)) cir.setReturnValue(fast(level) ? 10 : 30);
    }

    // Water high enough can be replaced by lava.
    @Inject(method = "canBeReplacedWith", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$replacedByLava(FluidState state, BlockGetter level, BlockPos pos,
                                           Fluid other, Direction direction, CallbackInfoReturnable<Boolean> cir) {
        if (Config.on(Config.SWAP_FLUID_INTERACTIONS)) {
            // Any fluid other than lava never replaces water while this option is on, and lava
            // does so only when the water's height at pos is at least 0.44444445F.
            cir.setReturnValue(state.getHeight(level, pos) >= 0.44444445F
                    && other.is(FluidTags.LAVA));
        }
    }

    /**
     * All three flow hooks read the same dimension attribute, so they switch between fast and slow
     * values together.
     */
    private static boolean fast(LevelReader level) {
        return level.environmentAttributes().getDimensionValue(EnvironmentAttributes.FAST_LAVA);
    }
}

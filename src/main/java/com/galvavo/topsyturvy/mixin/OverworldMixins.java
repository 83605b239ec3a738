/*
 * Groups one Mixin class per game class, each routing a piece of Overworld behaviour through
 * OverworldRules or Config. Most hooks either replace one value a vanilla method reads, so the
 * rest of that method runs unchanged, or cancel a method at its head when a rule applies. Some
 * rules span several classes: FallUp starts a block rising, Entities gives it upward gravity, and
 * Rising checks it against ceilings. Sleepers reports sleep to OverworldRules while Phantoms asks
 * it for the per-player value. Entities and Boats both consult boatsOnLava.
 */
package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.OverworldRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.MushroomBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.PhantomSpawner;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Overworld rules, one mixin class per target. */
final class OverworldMixins {

    /**
     * Only a holder for the nested mixins; it is never instantiated.
     */
    private OverworldMixins() {}

    /** Adjusts the speed of day and night. */
    @Mixin(ServerClockManager.class)
    abstract static class Clock {

        /**
         * Shadowing the clock manager's own server field lets the tick hook hand it to
         * OverworldRules without looking it up.
         */
        @Shadow
        private MinecraftServer server;

        /**
         * Runs at HEAD, so OverworldRules adjusts the clock before the vanilla tick logic in the
         * same call.
         */
        @Inject(method = "tick", at = @At("HEAD"))
        private void topsyturvy$dayNightSpeed(CallbackInfo ci) {
            OverworldRules.tickClock(server, (ServerClockManager) (Object) this);
        }
    }

    /** Adjusts the per-player value phantom spawning is based on. */
    @Mixin(PhantomSpawner.class)
    abstract static class Phantoms {

        @ModifyExpressionValue(method = "tick",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/util/Mth;clamp(III)I"))
        private int topsyturvy$sleepersOnly(int value, @Local ServerPlayer player) {
            return OverworldRules.phantomValue(player, value);
        }
    }

    /** Records players who fell asleep. */
    @Mixin(ServerPlayer.class)
    abstract static class Sleepers {

        /**
         * Injecting at RETURN makes the outcome available. getReturnValueZ reads it as a primitive
         * boolean, and sleep is recorded only when startSleeping returned true.
         */
        @Inject(method = "startSleeping", at = @At("RETURN"))
        private void topsyturvy$rememberSleep(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
            if (cir.getReturnValueZ()) OverworldRules.slept((ServerPlayer) (Object) this);
        }
    }

    /** Villagers work a night shift. */
    @Mixin(Brain.class)
    abstract static class Schedule {

        /**
         * The Brain's schedule attribute is nullable and is passed on as is, so OverworldRules
         * receives null for a brain without a schedule.
         */
        @Shadow
        private @Nullable EnvironmentAttribute<Activity> schedule;

        /**
         * The handler takes and returns Object because the target getValue returns Object in its
         * descriptor. The activity OverworldRules returns still flows into vanilla's schedule
         * handling.
         */
        @ModifyExpressionValue(method = "updateActivityFromSchedule",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/world/attribute/EnvironmentAttributeSystem;getValue(Lnet/minecraft/world/attribute/EnvironmentAttribute;Lnet/minecraft/world/phys/Vec3;)Ljava/lang/Object;"))
        private Object topsyturvy$nightShift(Object activity) {
            return OverworldRules.villagerActivity(schedule, activity);
        }
    }

    /** Crops grow in the dark. */
    @Mixin(CropBlock.class)
    abstract static class Crops {

        /**
         * argsOnly makes the captures bind to randomTick's own level and pos parameters. The
         * adjusted light is what the rest of randomTick compares against.
         */
        @ModifyExpressionValue(method = "randomTick",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/server/level/ServerLevel;getRawBrightness(Lnet/minecraft/core/BlockPos;I)I"))
        private int topsyturvy$darkGrowth(int light, @Local(argsOnly = true) ServerLevel level,
                                          @Local(argsOnly = true) BlockPos pos) {
            return OverworldRules.cropLight(level, pos, light);
        }

        /**
         * The target is static, so the handler is too. With the option on, it reports enough light
         * for any position; otherwise vanilla decides.
         */
        @Inject(method = "hasSufficientLight", at = @At("HEAD"), cancellable = true)
        private static void topsyturvy$anyLight(LevelReader level, BlockPos pos,
                                                CallbackInfoReturnable<Boolean> cir) {
            if (Config.on(Config.CROPS_GROW_IN_DARK)) cir.setReturnValue(true);
        }
    }

    /** Melons and pumpkins ride the same rule. */
    @Mixin(StemBlock.class)
    abstract static class Stems {

        /**
         * Uses the same cropLight rule as Crops, so stems and crops see identical light.
         */
        @ModifyExpressionValue(method = "randomTick",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/server/level/ServerLevel;getRawBrightness(Lnet/minecraft/core/BlockPos;I)I"))
        private int topsyturvy$darkGrowth(int light, @Local(argsOnly = true) ServerLevel level,
                                          @Local(argsOnly = true) BlockPos pos) {
            return OverworldRules.cropLight(level, pos, light);
        }
    }

    /** Adjusts the light mushrooms see when checking whether they survive. */
    @Mixin(MushroomBlock.class)
    abstract static class Mushrooms {

        /**
         * The handler receives only the light level, no position, so mushroomLight can adjust
         * nothing but that value.
         */
        @ModifyExpressionValue(method = "canSurvive",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/world/level/LevelReader;getRawBrightness(Lnet/minecraft/core/BlockPos;I)I"))
        private int topsyturvy$sunny(int light) {
            return OverworldRules.mushroomLight(light);
        }
    }

    /** Falling blocks rise. */
    @Mixin(FallingBlock.class)
    abstract static class FallUp {

        /**
         * The unused random parameter must stay so the signature matches tick. When tickFalling
         * returns true, the vanilla tick that would start the block falling is skipped.
         */
        @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$rise(BlockState state, ServerLevel level, BlockPos pos,
                                     RandomSource random, CallbackInfo ci) {
            if (OverworldRules.tickFalling(state, level, pos)) ci.cancel();
        }
    }

    /** Rising blocks stop when they hit a ceiling. */
    @Mixin(FallingBlockEntity.class)
    abstract static class Rising {

        /**
         * At TAIL, the ceiling check sees the entity after vanilla has moved it this tick.
         */
        @Inject(method = "tick", at = @At("TAIL"))
        private void topsyturvy$hitCeiling(CallbackInfo ci) {
            OverworldRules.tickRising((FallingBlockEntity) (Object) this);
        }
    }

    /**
     * Two rules on the Entity base class, each narrowed by an instanceof check to one subclass.
     */
    @Mixin(Entity.class)
    abstract static class Entities {

        // Negative gravity makes a rising block move upward.
        @Inject(method = "getGravity", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$upward(CallbackInfoReturnable<Double> cir) {
            // Only falling-block entities that OverworldRules reports as rising get -0.04. Every
            // other entity keeps its normal gravity.
            if ((Object) this instanceof FallingBlockEntity falling && OverworldRules.rising(falling)) {
                cir.setReturnValue(-0.04);
            }
        }

        /** Boats don't burn while they float on lava. */
        @Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$boatsDontBurn(CallbackInfoReturnable<Boolean> cir) {
            // No position is checked, so while boatsOnLava holds, every boat is fire-immune, on
            // lava or not.
            if ((Object) this instanceof AbstractBoat && OverworldRules.boatsOnLava()) {
                cir.setReturnValue(true);
            }
        }
    }

    /** Shears grow wool. */
    @Mixin(Sheep.class)
    abstract static class Sheeps {

        // Set while grazing shears the sheep, so shear() runs normally.
        @Unique
        private boolean topsyturvy$grazing;

        /**
         * Shadowed so the hooks can read the sheep's wool state directly.
         */
        @Shadow
        public abstract boolean isSheared();

        /**
         * Shadowed so shearing can regrow the wool on the same sheep.
         */
        @Shadow
        public abstract void setSheared(boolean value);

        // Only sheared sheep are ready for shears.
        @Inject(method = "readyForShearing", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$baldIsReady(CallbackInfoReturnable<Boolean> cir) {
            // With the option off, vanilla decides readiness.
            if (Config.on(Config.SHEARS_REGROW_WOOL)) {
                Sheep sheep = (Sheep) (Object) this;
                // Readiness is inverted: a living adult sheep is ready only while it is bald, and
                // a woolly one never is.
                cir.setReturnValue(sheep.isAlive() && isSheared() && !sheep.isBaby());
            }
        }

        /** Shearing regrows the wool instead of dropping it. */
        @Inject(method = "shear", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$regrow(ServerLevel level, SoundSource source, ItemStack tool,
                                       CallbackInfo ci) {
            // The grazing flag lets ate() reach the vanilla drop path. Only a real shearing
            // regrows the wool.
            if (Config.on(Config.SHEARS_REGROW_WOOL) && !topsyturvy$grazing) {
                // The null player means no nearby player is left out of hearing the shear sound.
                level.playSound(null, (Sheep) (Object) this, SoundEvents.SHEEP_SHEAR,
                        source, 1.0F, 1.0F);
                setSheared(false);
                // Cancelling skips vanilla shear, so no wool drops.
                ci.cancel();
            }
        }

        // Eating grass sheds the wool instead of regrowing it.
        @WrapOperation(method = "ate",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/world/entity/animal/sheep/Sheep;setSheared(Z)V"))
        private void topsyturvy$grazeOff(Sheep sheep, boolean value, Operation<Void> original) {
            // With the option off, eating grass regrows wool as in vanilla.
            if (!Config.on(Config.SHEARS_REGROW_WOOL)) {
                original.call(sheep, value);
                return;
            }
            // The original setSheared call is never made here. A bald sheep that eats stays bald.
            // A woolly adult sheep on the server is sheared instead.
            if (!isSheared() && !sheep.isBaby() && sheep.level() instanceof ServerLevel level) {
                // The per-sheep flag makes the regrow hook step aside, so vanilla shear drops the
                // wool and marks the sheep sheared.
                topsyturvy$grazing = true;
                try {
                    sheep.shear(level, SoundSource.NEUTRAL, new ItemStack(Items.SHEARS));
                } finally {
                    // The finally block resets the flag even if shear throws. A flag left set
                    // would make every later shearing of this sheep drop wool.
                    topsyturvy$grazing = false;
                }
            }
        }
    }

    /** Adjusts the hatch roll of thrown eggs. */
    @Mixin(ThrownEgg.class)
    abstract static class Eggs {

        @ModifyExpressionValue(method = "onHit",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/util/RandomSource;nextInt(I)I",
                         ordinal = 0))
        private int topsyturvy$hatch(int roll) {
            // ordinal 0 limits the change to the first nextInt(int) roll in onHit. Later rolls
            // keep their vanilla values.
            return OverworldRules.eggRoll(roll);
        }
    }

    /** Boats treat lava as water; only the water checks are widened. */
    @Mixin(AbstractBoat.class)
    abstract static class Boats {

        /**
         * Wraps every FluidState.is(TagKey) call in the four methods. require = 0 means a method
         * with no such call is skipped rather than failing the mixin.
         */
        @WrapOperation(method = {"getWaterLevelAbove", "checkInWater", "isUnderwater", "checkFallDamage"},
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"),
                require = 0)
        private boolean topsyturvy$lavaIsWater(FluidState state, TagKey<Fluid> tag, Operation<Boolean> original) {
            // The original result is always computed first. The lava check binds as one && group
            // and applies only when the call passes the FluidTags.WATER constant itself, compared
            // by reference. Example: a boat on lava with boatsOnLava true gets false from the
            // original, then true from the lava check. Other tag queries are unchanged.
            return original.call(state, tag)
                    || tag == FluidTags.WATER && OverworldRules.boatsOnLava() && state.is(FluidTags.LAVA);
        }
    }
}

/*
 * Mixins that reach game calls no loader event covers, each handing the call to a shared rule
 * class and using its answer. The two attack checks can only force a false answer; when their
 * rules don't object, the game's own check runs unchanged. The piglin and raid checks first take
 * the game's own answer, pass it to Inversions and use whatever comes back. Natural spawning is
 * wrapped twice: the spawner adds RandomMobs' replacement in place of the mob it built, and both
 * the spawn tally and despawning read a mob's category through RandomMobs.countsAs rather than
 * straight from its type.
 */
package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.galvavo.topsyturvy.EnderRules;
import com.galvavo.topsyturvy.Inversions;
import com.galvavo.topsyturvy.RandomMobs;
import com.galvavo.topsyturvy.RoleReversal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.BadOmenMobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.NaturalSpawner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes for mob rules whose game call has no loader event: who may attack whom, piglins and
 * gold, raids, and what natural spawning adds and counts.
 */
final class MobRuleMixins {

    private MobRuleMixins() {}

    /** Endermen don't fight endermites, and monsters spare players while roles are reversed. */
    @Mixin(LivingEntity.class)
    abstract static class Attacks {
        /**
         * Injected at HEAD, so a spared target is refused before any of the game's own checks run.
         */
        @Inject(method = "canAttack(Lnet/minecraft/world/entity/LivingEntity;)Z", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$spare(LivingEntity target, CallbackInfoReturnable<Boolean> cir) {
            // The cast through Object reaches the entity this mixin is merged into.
            LivingEntity self = (LivingEntity) (Object) this;
            // Either rule is enough to answer false; neither can turn the game's refusal into
            // true, because an uncancelled call carries on as normal.
            if (EnderRules.scaredOf(self, target) || RoleReversal.sparesPlayer(self, target)) cir.setReturnValue(false);
        }
    }

    /** The warden picks its targets on its own path. */
    @Mixin(Warden.class)
    abstract static class Wardens {
        /**
         * Only the role-reversal rule is checked here, not EnderRules; when it doesn't spare the
         * target, the game's own check decides.
         */
        @Inject(method = "canTargetEntity", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$spare(Entity target, CallbackInfoReturnable<Boolean> cir) {
            if (RoleReversal.sparesPlayer((Warden) (Object) this, target)) cir.setReturnValue(false);
        }
    }

    /** Gold armour no longer calms piglins. */
    @Mixin(PiglinAi.class)
    abstract static class Piglins {
        /**
         * At RETURN, so the game's own answer is already known and can be handed to the rule.
         */
        @Inject(method = "isWearingSafeArmor", at = @At("RETURN"), cancellable = true)
        private static void topsyturvy$ignoreGold(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
            // The rule's answer always replaces the game's, so Inversions alone decides whether
            // gold armour counts.
            cir.setReturnValue(Inversions.goldCalmsPiglins(cir.getReturnValueZ()));
        }
    }

    /** Bad Omen turns into Raid Omen, and a raid keeps going, where Inversions allows a raid. */
    @Mixin({BadOmenMobEffect.class, Raid.class})
    abstract static class Raids {
        // One handler serves both target classes; each named method is found in the class that has
        // it, and both call isVillage.
        @WrapOperation(method = {"applyEffectTick", "tick"},
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/server/level/ServerLevel;isVillage(Lnet/minecraft/core/BlockPos;)Z"))
        private boolean topsyturvy$raidHere(ServerLevel level, BlockPos pos, Operation<Boolean> original) {
            // The real isVillage check still runs first, and the value raidAllowed returns is what
            // the game sees in its place.
            return Inversions.raidAllowed(level, original.call(level, pos));
        }
    }

    /** Natural spawning adds RandomMobs' replacement, and counts a mob as the category it was spawned for. */
    @Mixin(NaturalSpawner.class)
    abstract static class Spawning {
        /**
         * Wraps the call that adds a naturally spawned mob, with its passengers, to the level.
         */
        @WrapOperation(method = "spawnCategoryForPosition(Lnet/minecraft/world/entity/MobCategory;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/chunk/ChunkAccess;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/NaturalSpawner$SpawnPredicate;Lnet/minecraft/world/level/NaturalSpawner$AfterSpawnCallback;)V",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)V"))
        private static void topsyturvy$randomMob(ServerLevel level, Entity entity, Operation<Void> original) {
            // Only a Mob is offered to RandomMobs; a non-Mob entity or a null replacement keeps
            // the game's own entity. For example, if replacement returns a new mob for a spawned
            // zombie, the new mob is added and the zombie never is.
            Mob replacement = entity instanceof Mob mob ? RandomMobs.replacement(level, mob) : null;
            // The original call runs exactly once either way, so only which entity gets added
            // changes.
            original.call(level, replacement != null ? replacement : entity);
        }

        @WrapOperation(method = "createState",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/entity/EntityType;getCategory()Lnet/minecraft/world/entity/MobCategory;"))
        private static MobCategory topsyturvy$countAs(EntityType<?> type, Operation<MobCategory> original,
                @Local Entity entity) {
            // The type's own category goes in as the fallback; whatever countsAs returns is the
            // category this entity is tallied under.
            return RandomMobs.countsAs(entity, original.call(type));
        }
    }

    /** A mob despawns like the category it was spawned for. */
    @Mixin(Mob.class)
    abstract static class Despawn {
        /**
         * checkDespawn reads the type's category for its despawn rules; wrapping it keeps
         * despawning on the same category as the spawn tally.
         */
        @WrapOperation(method = "checkDespawn",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/entity/EntityType;getCategory()Lnet/minecraft/world/entity/MobCategory;"))
        private MobCategory topsyturvy$despawnAs(EntityType<?> type, Operation<MobCategory> original) {
            return RandomMobs.countsAs((Mob) (Object) this, original.call(type));
        }
    }
}

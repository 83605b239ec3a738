package com.galvavo.topsyturvy.fabric.mixin;

import com.galvavo.topsyturvy.FluidSwap;
import com.galvavo.topsyturvy.GameEvents;
import com.galvavo.topsyturvy.MoreInversionEvents;
import com.galvavo.topsyturvy.RoleReversal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fabric API has no event for these game calls, so each mixin takes the call where NeoForge fires
 * its event and hands it to the shared handler, using the answer the same way.
 */
final class FabricMixins {

    /**
     * Never instantiated; it only holds the nested mixin classes.
     */
    private FabricMixins() {}

    /**
     * Harvest check, break speed, waking up and interacting with an entity (NeoForge: HarvestCheck,
     * BreakSpeed, PlayerWakeUpEvent, EntityInteract).
     */
    @Mixin(Player.class)
    abstract static class Players {
        @Inject(method = "hasCorrectToolForDrops", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$harvest(BlockState state, CallbackInfoReturnable<Boolean> cir) {
            cir.setReturnValue(GameEvents.canHarvest((Player) (Object) this, state, cir.getReturnValueZ()));
        }

        @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$breakSpeed(BlockState state, CallbackInfoReturnable<Float> cir) {
            cir.setReturnValue(GameEvents.breakSpeed((Player) (Object) this, state, cir.getReturnValueF()));
        }

        @Inject(method = "stopSleepInBed", at = @At("HEAD"))
        private void topsyturvy$wakeUp(boolean wakeImmediately, boolean updateLevel, CallbackInfo ci) {
            GameEvents.onWakeUp((Player) (Object) this, !wakeImmediately && !updateLevel);
        }

        @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$interact(Entity target, InteractionHand hand, Vec3 location,
                CallbackInfoReturnable<InteractionResult> cir) {
            topsyturvy$interactAs((Player) (Object) this, target, hand, cir);
        }

        /** Bones, feeding and the wandering trader; spectators are left to the game, as is a null answer. */
        private static void topsyturvy$interactAs(Player player, Entity target, InteractionHand hand,
                CallbackInfoReturnable<InteractionResult> cir) {
            if (player.isSpectator()) return;
            InteractionResult result = MoreInversionEvents.onEntityInteract(player, target, player.getItemInHand(hand), player.level());
            if (result != null) cir.setReturnValue(result);
        }
    }

    /** Bone meal from any source: a player, a dispenser or the self test (NeoForge: BonemealEvent). */
    @Mixin(BoneMealItem.class)
    abstract static class BoneMeal {
        @Inject(method = "growCrop", at = @At("HEAD"), cancellable = true)
        private static void topsyturvy$boneMeal(ItemStack stack, Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
            BlockState state = level.getBlockState(pos);
            // True is the game's answer for bone meal that was used.
            if (state.getBlock() instanceof BonemealableBlock block && block.isValidBonemealTarget(level, pos, state)
                    && MoreInversionEvents.onBoneMeal(level, pos, state, stack)) cir.setReturnValue(true);
        }
    }

    /** Every living entity's tick, players included (NeoForge: EntityTickEvent.Post, PlayerTickEvent.Post). */
    @Mixin(LivingEntity.class)
    abstract static class Living {
        @Inject(method = "tick", at = @At("TAIL"))
        private void topsyturvy$tick(CallbackInfo ci) {
            LivingEntity living = (LivingEntity) (Object) this;
            if (living.level() instanceof ServerLevel level) GameEvents.tickLiving(level, living);
        }
    }

    /** The spawn list of a spot (NeoForge: LevelEvent.PotentialSpawns). */
    @Mixin(NaturalSpawner.class)
    abstract static class Spawns {
        @Inject(method = "mobsAt", at = @At("RETURN"), cancellable = true)
        private static void topsyturvy$adjust(ServerLevel level, StructureManager structures, ChunkGenerator generator,
                MobCategory category, BlockPos pos, Holder<Biome> biome,
                CallbackInfoReturnable<WeightedList<MobSpawnSettings.SpawnerData>> cir) {
            List<Weighted<MobSpawnSettings.SpawnerData>> before = cir.getReturnValue().unwrap();
            List<Weighted<MobSpawnSettings.SpawnerData>> after = GameEvents.adjustSpawns(level, category, pos, before);
            // Same instance back means nothing changed.
            if (after != before) cir.setReturnValue(WeightedList.of(after));
        }
    }

    /** A finished trade (NeoForge: TradeWithVillagerEvent). */
    @Mixin(AbstractVillager.class)
    abstract static class Trades {
        @Inject(method = "notifyTrade", at = @At("HEAD"))
        private void topsyturvy$trade(MerchantOffer offer, CallbackInfo ci) {
            MoreInversionEvents.onTrade((AbstractVillager) (Object) this, offer);
        }
    }

    /** The blocks a blast breaks (NeoForge: ExplosionEvent.Detonate). */
    @Mixin(ServerExplosion.class)
    abstract static class Explosions {
        @Inject(method = "calculateExplodedPositions", at = @At("RETURN"))
        private void topsyturvy$detonate(CallbackInfoReturnable<List<BlockPos>> cir) {
            MoreInversionEvents.onDetonate((ServerExplosion) (Object) this, cir.getReturnValue());
        }
    }

    /** A mob's new target (NeoForge: LivingChangeTargetEvent). */
    @Mixin(Mob.class)
    abstract static class Targets {
        @ModifyVariable(method = "setTarget", at = @At("HEAD"), argsOnly = true)
        private LivingEntity topsyturvy$filter(LivingEntity target) {
            return RoleReversal.filterTarget((Mob) (Object) this, target);
        }
    }

    /** Water meeting lava (NeoForge and Forge: FluidInteractionRegistry.canInteract). */
    @Mixin(LiquidBlock.class)
    abstract static class Fluids {
        @Inject(method = "shouldSpreadLiquid", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$swap(Level level, BlockPos pos, BlockState state, CallbackInfoReturnable<Boolean> cir) {
            Boolean hardened = FluidSwap.interact(level, pos);
            // A fluid that hardened spreads no further.
            if (hardened != null) cir.setReturnValue(!hardened);
        }
    }
}

/*
 * Connects Forge's game events to the loader-independent handlers in GameEvents,
 * MoreInversionEvents and RoleReversal, then writes their answers back onto each event. Every
 * listener goes on the bus of its own event type. Most listeners act only when the level is a
 * ServerLevel, and client-side events pass through untouched. Calling register more than once
 * would attach every listener again, so each handler would run twice per event.
 */
package com.galvavo.topsyturvy.forge;

import com.galvavo.topsyturvy.GameEvents;
import com.galvavo.topsyturvy.MoreInversionEvents;
import com.galvavo.topsyturvy.RoleReversal;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

/**
 * Forge event wiring. Listeners go on the per-type EventBus groups.
 */
final class ForgeEvents {
    private ForgeEvents() {}

    static void register() {
        // The current harvest flag goes in, so GameEvents can hand it back unchanged or override
        // it.
        PlayerEvent.HarvestCheck.BUS.addListener(event -> event.setCanHarvest(
                GameEvents.canHarvest(event.getEntity(), event.getTargetBlock(), event.canHarvest())));

        // The speed passed in is the event's current new speed, not the base speed, so changes
        // made earlier to that value are kept.
        PlayerEvent.BreakSpeed.BUS.addListener(event -> event.setNewSpeed(
                GameEvents.breakSpeed(event.getEntity(), event.getState(), event.getNewSpeed())));

        EntityJoinLevelEvent.BUS.addListener(event -> {
            // Only server worlds are handled.
            if (event.getLevel() instanceof ServerLevel level) {
                MoreInversionEvents.onEntityJoin(event.getEntity(), level);
            }
        });

        // Players are skipped here and ticked from the player post-tick listener below, so
        // tickLiving runs at most once per tick for a player.
        LivingEvent.LivingTickEvent.BUS.addListener(event -> {
            LivingEntity living = event.getEntity();
            if (!(living instanceof Player) && living.level() instanceof ServerLevel level) {
                GameEvents.tickLiving(level, living);
            }
        });

        TickEvent.PlayerTickEvent.Post.BUS.addListener(event -> {
            if (event.player().level() instanceof ServerLevel level) {
                GameEvents.tickLiving(level, event.player());
            }
        });

        // The second argument is true only when the wake-up is neither immediate nor updating the
        // level, for example when both flags are false.
        PlayerWakeUpEvent.BUS.addListener(event -> GameEvents.onWakeUp(
                event.getEntity(),
                !event.wakeImmediately() && !event.updateLevel()));

        // The event's list is only rewritten when adjustSpawns hands back a different list:
        // every original entry is removed, then every adjusted entry is added.
        LevelEvent.PotentialSpawns.BUS.addListener(event -> {
            if (!(event.getLevel() instanceof ServerLevel level)) return;
            // A copy is needed because removeSpawnerData changes the event's own list while this
            // list is being walked. The copy also gives adjustSpawns a fixed instance to return
            // when it has nothing to change.
            List<Weighted<MobSpawnSettings.SpawnerData>> original = List.copyOf(event.getSpawnerDataList());
            List<Weighted<MobSpawnSettings.SpawnerData>> adjusted = GameEvents.adjustSpawns(
                    level, event.getMobCategory(), event.getPos(), original);
            // This compares references, not contents, so an equal but newly built list still
            // causes a full rewrite.
            if (adjusted != original) {
                original.forEach(spawn -> event.removeSpawnerData(spawn.value()));
                adjusted.forEach(spawn -> event.addSpawnerData(spawn.value(), spawn.weight()));
            }
        });

        // Tags are handed on both at every tag reload and once when the server has started.
        TagsUpdatedEvent.BUS.addListener(event -> MoreInversionEvents.onTagsLoaded(event.getRegistryAccess()));
        ServerStartedEvent.BUS.addListener(event -> MoreInversionEvents.onTagsLoaded(event.getServer().registryAccess()));

        PlayerInteractEvent.EntityInteractSpecific.BUS.addListener(event -> {
            InteractionResult result = MoreInversionEvents.onEntityInteract(
                    event.getEntity(), event.getTarget(), event.getItemStack(), event.getLevel());
            // A null result means the handler did not act, and returning false leaves vanilla
            // interaction running. Returning true cancels the event with the handler's result.
            if (result == null) return false;
            event.setCancellationResult(result);
            return true;
        });

        TradeWithVillagerEvent.BUS.addListener(event ->
                MoreInversionEvents.onTrade(event.getAbstractVillager(), event.getMerchantOffer()));

        // Explosions that are not ServerExplosion instances, such as client-side ones, are
        // ignored.
        ExplosionEvent.Detonate.BUS.addListener(event -> {
            if (event.getExplosion() instanceof ServerExplosion explosion) {
                MoreInversionEvents.onDetonate(explosion, event.getAffectedBlocks());
            }
        });

        // Returning true cancels vanilla growth; the handler uses up the bone meal itself. Forge
        // fires for any block, so only a valid target is handed on, as NeoForge does.
        BonemealEvent.BUS.addListener(event -> event.getBlock().getBlock() instanceof BonemealableBlock block
                && block.isValidBonemealTarget(event.getLevel(), event.getPos(), event.getBlock())
                && MoreInversionEvents.onBoneMeal(event.getLevel(), event.getPos(), event.getBlock(), event.getStack()));

        // The current status goes in, and whatever sleepProblem returns replaces it, including the
        // unchanged status.
        PlayerSleepInBedEvent.BUS.addListener(event -> event.setResult(
                MoreInversionEvents.sleepProblem(event.getEntity(), event.getPos(), event.getResultStatus())));

        PlayerEvent.Clone.BUS.addListener(event -> {
            // Clones made for other reasons, such as leaving the End, do not count as a respawn.
            if (event.isWasDeath()) MoreInversionEvents.onRespawn(event.getEntity());
        });

        LivingChangeTargetEvent.BUS.addListener(event -> {
            // The target is only written when filterTarget returns a different reference. A null
            // result therefore clears a new target.
            LivingEntity target = RoleReversal.filterTarget(event.getEntity(), event.getNewTarget());
            if (target != event.getNewTarget()) event.setNewTarget(target);
        });
    }
}

/*
 * Forwards NeoForge game-bus events to the shared GameEvents, MoreInversionEvents and RoleReversal
 * handlers, then writes any result back into the event. Many handlers first check for a
 * ServerLevel, so client-side firings do nothing. The class holds no state. Its static
 * @SubscribeEvent methods take effect once TopsyTurvyNeoForge registers the class object on
 * NeoForge.EVENT_BUS.
 */
package com.galvavo.topsyturvy.neoforge;

import com.galvavo.topsyturvy.GameEvents;
import com.galvavo.topsyturvy.MoreInversionEvents;
import com.galvavo.topsyturvy.RoleReversal;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** NeoForge game-bus subscriber: forwards game events to the shared handlers. */
public final class NeoForgeEvents {
    /**
     * The class has only static handlers and is registered as a class, so it is never
     * instantiated.
     */
    private NeoForgeEvents() {
    }

    @SubscribeEvent
    public static void harvestCheck(PlayerEvent.HarvestCheck event) {
        // The handler gets the event's current verdict and returns the final one, so it can turn
        // harvesting on or off. The result is always written back.
        event.setCanHarvest(GameEvents.canHarvest(event.getEntity(), event.getTargetBlock(), event.canHarvest()));
    }

    @SubscribeEvent
    public static void breakSpeed(PlayerEvent.BreakSpeed event) {
        // It passes getNewSpeed rather than the original speed, so any change an earlier listener
        // made becomes the input to the shared calculation.
        event.setNewSpeed(GameEvents.breakSpeed(event.getEntity(), event.getState(), event.getNewSpeed()));
    }

    @SubscribeEvent
    public static void entityJoin(EntityJoinLevelEvent event) {
        // Joins on a client level are ignored.
        if (event.getLevel() instanceof ServerLevel level)
            MoreInversionEvents.onEntityJoin(event.getEntity(), level);
    }

    @SubscribeEvent
    public static void entityTick(EntityTickEvent.Post event) {
        // Players are left out here because playerTick forwards them, so each living entity
        // reaches tickLiving from only one of the two handlers.
        if (event.getEntity().level() instanceof ServerLevel level && event.getEntity() instanceof LivingEntity le
                && !(le instanceof Player)) GameEvents.tickLiving(level, le);
    }

    @SubscribeEvent
    public static void playerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level() instanceof ServerLevel level) GameEvents.tickLiving(level, event.getEntity());
    }

    @SubscribeEvent
    public static void wakeUp(PlayerWakeUpEvent event) {
        // The flag is true only when both event flags are false. For example,
        // wakeImmediately=false and updateLevel=false gives true, and either flag being true gives
        // false.
        GameEvents.onWakeUp(event.getEntity(), !event.wakeImmediately() && !event.updateLevel());
    }

    @SubscribeEvent
    public static void potentialSpawns(LevelEvent.PotentialSpawns event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // This is an immutable snapshot, so before keeps the original entries while the event's
        // list is edited below. It is also the identity that adjustSpawns returns to signal no
        // change.
        List<Weighted<MobSpawnSettings.SpawnerData>> before = List.copyOf(event.getSpawnerDataList());
        List<Weighted<MobSpawnSettings.SpawnerData>> after =
                GameEvents.adjustSpawns(level, event.getMobCategory(), event.getPos(), before);
        // Same instance back means nothing changed -> skip the churn.
        if (after != before) {
            // Removing every original entry and then adding the adjusted ones replaces the event's
            // list wholesale. Doing it in the other order would delete entries that are present in
            // both lists.
            before.forEach(event::removeSpawnerData);
            after.forEach(event::addSpawnerData);
        }
    }

    @SubscribeEvent
    public static void tags(TagsUpdatedEvent event) {
        // This runs on every tag reload, with the registry access that comes with it.
        MoreInversionEvents.onTagsLoaded(event.getRegistries());
    }

    @SubscribeEvent
    public static void boneMeal(BonemealEvent event) {
        // Only valid bone-meal targets reach the handler. A false result leaves the event
        // untouched, so other listeners or vanilla can still succeed.
        if (event.isValidBonemealTarget()
                && MoreInversionEvents.onBoneMeal(event.getLevel(), event.getPos(), event.getState(), event.getStack()))
            event.setSuccessful(true);
    }

    @SubscribeEvent
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        // A null result means the interaction was not handled, and vanilla processing goes on.
        InteractionResult r = MoreInversionEvents.onEntityInteract(event.getEntity(), event.getTarget(), event.getItemStack(),
                event.getLevel());
        if (r != null) {
            // The result must be set before cancelling, because a cancelled interaction reports
            // this value instead of running vanilla behaviour.
            event.setCancellationResult(r);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void trade(TradeWithVillagerEvent event) {
        // Nothing is written back here. Any change to the trade has to be made by the handler on
        // the offer object itself.
        MoreInversionEvents.onTrade(event.getAbstractVillager(), event.getMerchantOffer());
    }

    @SubscribeEvent
    public static void explosion(ExplosionEvent.Detonate event) {
        // The event's own affected-block list is handed over, so the handler can work on that list
        // directly.
        MoreInversionEvents.onDetonate(event.getExplosion(), event.getAffectedBlocks());
    }

    @SubscribeEvent
    public static void sleep(CanPlayerSleepEvent event) {
        // The current problem goes in and the return value is always stored, so returning the
        // input unchanged keeps vanilla's verdict.
        event.setProblem(MoreInversionEvents.sleepProblem(event.getEntity(), event.getPos(), event.getProblem()));
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.Clone event) {
        // Only clones caused by death count. Clones from returning out of the End do not call
        // onRespawn.
        if (event.isWasDeath()) MoreInversionEvents.onRespawn(event.getEntity());
    }

    @SubscribeEvent
    public static void target(LivingChangeTargetEvent event) {
        // filterTarget may return the proposed target, another entity, or null to drop the target.
        LivingEntity filtered = RoleReversal.filterTarget(event.getEntity(), event.getNewAboutToBeSetTarget());
        // This is a reference comparison, so the setter runs only when the filter actually
        // replaced the target.
        if (filtered != event.getNewAboutToBeSetTarget()) event.setNewAboutToBeSetTarget(filtered);
    }
}

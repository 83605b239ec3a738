/*
 * Static entry points that the loader-specific event handlers call, each checking a Config toggle
 * before acting or handing the event to MoreInversions, RoleReversal or the other rule classes.
 * The class keeps no state; anything shared lives in those classes. Return values carry meaning
 * for the caller: a null InteractionResult is distinct from SUCCESS, a null sleep problem allows
 * sleep, and true from onBoneMeal marks vanilla handling as pre-empted.
 */
package com.galvavo.topsyturvy;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.MinecartTNT;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Event hooks for the inversions in {@link MoreInversions}; the loader modules delegate here.
 */
public final class MoreInversionEvents {

    private MoreInversionEvents() {}

    /** Wolf bones, backwards breeding and the Wandering Trader buying from the player. */
    public static InteractionResult onEntityInteract(Player player, Entity target, ItemStack stack, Level level) {
        // A bone on a wolf goes to RoleReversal first; if feedBone returns false, the interaction
        // falls through to the breeding and trader checks below.
        if (target instanceof Wolf wolf && stack.is(Items.BONE)) {
            if (RoleReversal.feedBone(wolf, player)) {
                return InteractionResult.SUCCESS;
            }
        }
        // Anything other than an animal being given its own food, with backwards breeding enabled,
        // takes this branch.
        if (!(target instanceof Animal animal) || !Config.on(Config.BACKWARDS_BREEDING)
                || !animal.isFood(stack)) {
            // The purchase runs only on the server and only when the trader is alive and has no
            // current customer.
            if (target instanceof WanderingTrader trader && Config.on(Config.TRADER_BUYS_EVERYTHING)
                    && !level.isClientSide() && trader.isAlive() && !trader.isTrading()) {
                MoreInversions.traderBuysEverything(trader, player);
            }
            // Null is returned even after a trader purchase, unlike the SUCCESS returned for wolf
            // bones and feeding.
            return null;
        }
        if (level instanceof ServerLevel server) {
            // Example: an adult at age 0 becomes -24000; a baby at -10000 becomes -14800; a baby
            // at -22000 would reach -26800 but is clamped to -24000.
            int age = animal.getAge();
            // Adults become newborns; babies grow younger, down to a newborn's age.
            animal.setAge(age >= 0 ? -24000 : Math.max(-24000, age - 4800));
            // Clears love mode so the feeding does not leave the animal ready to breed.
            animal.resetLove();
            // Players with infinite materials keep the item.
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
            server.sendParticles(ParticleTypes.HAPPY_VILLAGER, animal.getX(), animal.getY() + 0.5, animal.getZ(),
                    8, 0.4, 0.4, 0.4, 0.0);
        }
        // The client also returns SUCCESS without changing anything, so both sides treat the
        // feeding as handled.
        return InteractionResult.SUCCESS;
    }

    /** Records trades made with the Wandering Trader. */
    public static void onTrade(AbstractVillager merchant,
            MerchantOffer offer) {
        // Purchases are recorded only while the trader-buys-everything toggle is on.
        if (merchant instanceof WanderingTrader trader && Config.on(Config.TRADER_BUYS_EVERYTHING)) {
            MoreInversions.rememberTraderPurchase(trader, offer);
        }
    }

    /** TNT and creeper blasts break no blocks and build a dome instead. */
    public static void onDetonate(ServerExplosion explosion, List<BlockPos> affected) {
        Entity source = explosion.getDirectSourceEntity();
        // TNT minecarts count as TNT, sharing the same toggle.
        boolean tnt = (source instanceof PrimedTnt || source instanceof MinecartTNT)
                && Config.on(Config.TNT_BUILDS);
        boolean creeper = source instanceof Creeper && Config.on(Config.CREEPERS_BUILD);
        if (!tnt && !creeper) {
            return;
        }
        // Emptying the list in place means the explosion destroys no blocks; the dome is built
        // from the blast's centre and radius instead.
        affected.clear();
        MoreInversions.blastDome(explosion.level(), explosion.center(), explosion.radius());
    }

    /** Sleep is only allowed with monsters nearby. */
    public static Player.BedSleepingProblem sleepProblem(Player player, BlockPos bedPos,
            Player.BedSleepingProblem vanilla) {
        // With the toggle off, vanilla's result passes through unchanged.
        if (!Config.on(Config.SLEEP_NEEDS_MONSTERS)) {
            return vanilla;
        }
        // Other vanilla problems still apply; only the monster check is inverted.
        if (vanilla != null && vanilla != Player.BedSleepingProblem.NOT_SAFE) {
            return vanilla;
        }
        // Creative players skip the monster check but not the other vanilla problems returned
        // above.
        if (player.isCreative()) {
            return null; // creative may sleep whenever
        }
        // Inverted check: nearby monsters clear the problem, and having none creates a new problem
        // with a translatable message.
        return monstersNear(player, bedPos) ? null
                : new Player.BedSleepingProblem(Component.translatable("topsyturvy.sleep.no_monsters"));
    }

    public static boolean monstersNear(Player player, BlockPos bedPos) {
        // The search box spans 8 blocks each way horizontally and 5 vertically from the bed's
        // bottom centre, 16 by 10 by 16 in all.
        Vec3 center = Vec3.atBottomCenterOf(bedPos);
        List<Monster> monsters = player.level()
                .getEntitiesOfClass(Monster.class,
                        new AABB(
                                center.x - 8, center.y - 5, center.z - 8,
                                center.x + 8, center.y + 5, center.z + 8),
                        monster -> player.level() instanceof ServerLevel level
                                && monster.isPreventingPlayerRest(level, player));
        return !monsters.isEmpty();
    }

    /** See {@link MoreInversions#restoreVanishing}. */
    public static void onRespawn(Player newPlayer) {
        MoreInversions.restoreVanishing(newPlayer);
    }

    /** Mob setup on join, and ground particles where lightning strikes. */
    public static void onEntityJoin(Entity entity, ServerLevel level) {
        // Every joining mob passes through these four rule classes in this order.
        if (entity instanceof Mob mob) {
            GameEvents.onMobJoin(mob);
            RoleReversal.onMobJoin(mob);
            EnderRules.onMobJoin(mob);
            OverworldRules.onMobJoin(mob);
        }
        if (entity instanceof LightningBolt bolt && Config.on(Config.LIGHTNING_FROM_GROUND)) {
            // The block under the bolt supplies the texture for the debris particles.
            BlockPos ground = bolt.blockPosition().below();
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, level.getBlockState(ground)),
                    bolt.getX(), bolt.getY(), bolt.getZ(), 40, 0.5, 0.2, 0.5, 0.4);
            level.sendParticles(ParticleTypes.LAVA, bolt.getX(), bolt.getY(), bolt.getZ(), 20, 0.4, 0.1, 0.4, 0.0);
            level.sendParticles(ParticleTypes.LARGE_SMOKE, bolt.getX(), bolt.getY() + 0.5, bolt.getZ(), 20, 0.3, 1.0, 0.3, 0.05);
        }
    }

    /** Caches the overworld biomes once tags are loaded. */
    public static void onTagsLoaded(RegistryAccess registries) {
        MoreInversions.rememberOverworldBiomes(registries);
    }

    /** Bone meal kills plants instead. Returns {@code true} when vanilla's handling is pre-empted. */
    public static boolean onBoneMeal(Level level, BlockPos pos, BlockState state, ItemStack stack) {
        if (!Config.on(Config.DEADLY_BONE_MEAL)) {
            return false;
        }
        // The stack shrinks only when killPlant reports success on the server; on the client
        // nothing changes, yet true is still returned.
        if (level instanceof ServerLevel server && MoreInversions.killPlant(server, pos, state)) {
            stack.shrink(1);
        }
        return true; // vanilla growth is always skipped
    }
}

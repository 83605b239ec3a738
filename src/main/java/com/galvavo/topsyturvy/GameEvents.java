/*
 * Holds the gameplay hook bodies that each loader calls: harvest and break-speed rules for blocks,
 * extra AI goals for mobs as they join, per-tick effects on living entities, the night skip after
 * sleeping elsewhere, and changes to monster spawn lists. Each rule reads its `Config` toggle
 * through `on` or `num` when it runs, so changing a toggle takes effect without re-adding goals or
 * re-registering hooks. The added goals check their toggle inside `canUse` for the same reason.
 * Air-breathing state is kept per entity in the platform's persistent data under one key.
 */
package com.galvavo.topsyturvy;

import static com.galvavo.topsyturvy.Config.*;

import com.galvavo.topsyturvy.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.dolphin.Dolphin;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

/** Loader-agnostic bodies of the gameplay hooks. The loader modules delegate here,
 *  so each hook is written once. */
public final class GameEvents {

    private GameEvents() {}

    /** Persistent-data key holding a water-breathing mob's remaining breath out of water. */
    private static final String BREATH_KEY = "topsyturvy_breath";

    // ------- block tag helpers (shared by both loaders' block hooks) -------

    /** Whether {@code player} may harvest {@code state}. */
    public static boolean canHarvest(Player player, BlockState state, boolean vanilla) {
        // The `VANILLA_MINING` tag is checked first, so blocks carrying it ignore every toggle
        // below.
        if (state.is(TopsyTurvy.VANILLA_MINING)) return vanilla;
        // Fist-only ores accept only an empty main hand; holding any item, even a suitable
        // pickaxe, prevents harvesting.
        if (on(ORES_FIST_ONLY) && state.is(TopsyTurvy.FIST_ONLY))
            return player.getMainHandItem().isEmpty();
        // Any pickaxe-mineable block becomes harvestable with anything in hand, so tool tiers no
        // longer matter.
        if (on(HAND_MINES_STONE) && state.is(BlockTags.MINEABLE_WITH_PICKAXE)) return true;
        if (on(DIRT_NEEDS_SHOVEL) && state.is(TopsyTurvy.NEEDS_SHOVEL))
            return player.getMainHandItem().isCorrectToolForDrops(state);
        // Blocks outside every active rule keep the vanilla answer passed in.
        return vanilla;
    }

    /** Reworked destroy speed for {@code player} breaking {@code state}. */
    public static float breakSpeed(Player player, BlockState state, float speed) {
        ItemStack held = player.getMainHandItem();
        if (state.is(TopsyTurvy.VANILLA_MINING)) return speed;

        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
            // Bare hands mine at the iron pickaxe's speed for this block; for example, an incoming
            // speed of 1 and an iron speed of 6 give 6.
            if (held.isEmpty() && on(HAND_MINES_STONE))
                return speed * new ItemStack(Items.IRON_PICKAXE).getDestroySpeed(state);
            if (held.is(ItemTags.PICKAXES) && on(PICKAXES_SLOW_ON_STONE)) {
                float base = held.getDestroySpeed(state);
                // Only a pickaxe that is effective here (base above 1) is slowed, by dividing by
                // its base plus mining efficiency. With speed 12, base 6 and efficiency 0, the
                // result is 2.
                if (base > 1f) return speed / (base + (float) player.getAttributeValue(Attributes.MINING_EFFICIENCY));
            }
            return speed;
        }
        // Blocks in neither tag keep the incoming speed.
        if (!state.is(TopsyTurvy.NEEDS_SHOVEL)) return speed;

        // A destroy speed of 1 or less means the pickaxe is not effective on this block. Its speed
        // on stone is used instead: with stone speed 6 and efficiency 0, speed 1 becomes 6, then
        // 20 if it is not the correct tool for drops.
        if (on(PICKAXE_DIGS_DIRT) && held.is(ItemTags.PICKAXES)
                && held.getDestroySpeed(state) <= 1f) {
            float tool = held.getDestroySpeed(Blocks.STONE.defaultBlockState());
            speed *= tool + (float) player.getAttributeValue(Attributes.MINING_EFFICIENCY);
            if (on(DIRT_NEEDS_SHOVEL) && !held.isCorrectToolForDrops(state)) speed *= 3.3333333f;
        }
        // This divisor applies to any held item, shovels included; a multiplier of 2 halves the
        // speed.
        if (on(DIRT_NEEDS_SHOVEL)) speed /= (float) num(DIRT_HARDNESS_MULTIPLIER);
        return speed;
    }

    // ------- entity join hook (mob swimming + civil war) -------

    /** Gives mobs a swim goal, civil-war targeting, witch/blaze targeting rules as they spawn. */
    public static void onMobJoin(Mob mob) {
        // The swim goal is added only when the mob has no `FloatGoal` yet. `SwimGoal` is itself a
        // `FloatGoal`, so a mob joining again does not get a second one.
        if (mob.is(TopsyTurvy.LEARNS_TO_SWIM) && mob.goalSelector.getAvailableGoals().stream()
                .noneMatch(g -> g.getGoal() instanceof FloatGoal)) {
            // Float goal at priority 0: swim up whatever the wander/fight goals decide.
            mob.goalSelector.addGoal(0, new SwimGoal(mob));
        }
        if (isFighter(mob)) mob.targetSelector.addGoal(2, new CivilWarGoal(mob));

        if (mob instanceof Witch w) {
            // The predicate is evaluated on each search, so the toggle is live. The range is
            // compared squared, 10 blocks against a squared distance of 100. Other witches and
            // armour stands are never picked.
            w.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(w, LivingEntity.class,
                    10, true, false, (target, level) ->
                    on(WITCHES_ATTACK_EVERYTHING) && !target.is(EntityTypes.WITCH)
                            && !(target instanceof ArmorStand)
                            && target.distanceToSqr(w) <= WITCH_RANGE * WITCH_RANGE));
        }
        if (mob instanceof Blaze b) {
            // Only goals whose class is exactly `NearestAttackableTargetGoal` are removed, so a
            // `CivilWarGoal` added above survives.
            b.targetSelector.removeAllGoals(g -> g.getClass() == NearestAttackableTargetGoal.class);
            // While gold is respected, players wearing any armour piece that keeps piglins neutral
            // are skipped.
            b.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(b, Player.class, true,
                    (target, level) -> !on(BLAZES_RESPECT_GOLD) || !Inversions.wearsGold(target)));
        }
    }

    private static final double WITCH_RANGE = 10;

    static boolean isFighter(LivingEntity entity) {
        return entity instanceof Enemy || entity instanceof NeutralMob;
    }

    /** Targets any other hostile or neutral mob while civil war is enabled. */
    public static final class CivilWarGoal extends NearestAttackableTargetGoal<Mob> {
        public CivilWarGoal(Mob mob) {
            // The target must be visible but need not be reachable, and the predicate excludes the
            // mob itself.
            super(mob, Mob.class, 10, true, false,
                    (target, level) -> target != mob && isFighter(target));
        }

        /**
         * The toggle is checked before the search on each attempt, so turning civil war off stops
         * new fights and ends running ones.
         */
        @Override public boolean canUse() { return on(MOB_CIVIL_WAR) && super.canUse(); }
        @Override public boolean canContinueToUse() {
            return on(MOB_CIVIL_WAR) && super.canContinueToUse();
        }

        /** Also stores the chosen target as the brain's {@code ATTACK_TARGET} memory. */
        @Override public void start() {
            super.start();
            LivingEntity target = mob.getTarget();
            // `super.start` may leave no target, so the memory is set only when a target exists.
            // This lets brain-driven AI see the same target.
            if (target != null) {
                mob.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType
                        .ATTACK_TARGET, target);
            }
        }
    }

    /** Push mobs up out of water — they swim whether they like it or not. */
    public static final class SwimGoal extends FloatGoal {
        public SwimGoal(Mob mob) { super(mob); }

        /**
         * Like `CivilWarGoal`, the swim behaviour follows its toggle on every check.
         */
        @Override public boolean canUse() { return on(MOBS_SWIM) && super.canUse(); }
        @Override public boolean canContinueToUse() {
            return on(MOBS_SWIM) && super.canContinueToUse();
        }
    }

    // ------- per-tick hooks -------

    public static void tickLiving(ServerLevel level, LivingEntity living) {
        // Dead entities get no tick effects.
        if (!living.isAlive()) return;

        // Players only ever get lava rain, regardless of `LAVA_RAIN_BURNS_MOBS`, and return early.
        // They skip air breathing, night burning and `RoleReversal`.
        if (living instanceof Player player) {
            Inversions.lavaRainTick(player);
            return;
        }

        if (living.is(TopsyTurvy.BREATHES_AIR)) breatheAir(level, living);

        if (on(LAVA_RAIN_BURNS_MOBS)) Inversions.lavaRainTick(living);

        // Any monster, not only the undead, may catch fire at night.
        if (on(MONSTERS_BURN_AT_NIGHT) && on(ALL_MONSTERS_BURN)
                && living instanceof Mob mob && living instanceof Enemy && !mob.isOnFire()
                && Inversions.burnsTonight(mob)) {
            // Fire is applied only when the mob is not already burning, so an existing fire is
            // never reset. `burnsTonight` passes on about 4% of eligible ticks (1.2 out of 30).
            mob.igniteForSeconds(8);
        }

        if (living instanceof Mob mob) RoleReversal.tick(mob);
    }

    /** Fish breathe air: drown in water instead, recover when dry. */
    public static void breatheAir(ServerLevel level, LivingEntity living) {
        if (!on(FISH_BREATHE_AIR)) return;
        var persistent = Services.PLATFORM.persistentData(living);
        if (living.isInWater()) {
            // A missing key starts from the full air supply, and each tick in water removes one.
            int left = persistent.getIntOr(BREATH_KEY, living.getMaxAirSupply()) - 1;
            // Damage starts once breath reaches -20 and resets it to 0, so it repeats every 20
            // ticks. With a maximum of 300, the first 2 damage lands on tick 320.
            if (left <= -20) {
                left = 0;
                living.hurtServer(level, living.damageSources().drown(), 2f);
            }
            persistent.putInt(BREATH_KEY, left);
        } else {
            // Breath recovers four times as fast as it drains.
            int max = living.getMaxAirSupply();
            // Recovery adds 4 per dry tick, capped at the maximum; from 0 with a maximum of 300 it
            // takes 75 ticks.
            int left = Math.min(max, persistent.getIntOr(BREATH_KEY, max) + 4);
            // The key is removed at full breath, so the next dive starts again from the default
            // maximum.
            if (left >= max) persistent.remove(BREATH_KEY);
            else persistent.putInt(BREATH_KEY, left);
            // Keeping the vanilla air counter full while dry stops the normal air loss for water
            // mobs on land.
            living.setAirSupply(max);
            if (living instanceof Dolphin dolphin) dolphin.setMoisntessLevel(2400);
        }
    }

    /** A completed sleep in a dimension without its own clock skips the overworld's night. */
    public static void onWakeUp(Player player, boolean naturalWakeUp) {
        // Only a natural wake-up on the server, with both bed toggles on, can skip the night.
        if (!naturalWakeUp || !(player.level() instanceof ServerLevel level)
                || !on(INVERT_BEDS) || !on(NETHER_SLEEP_SKIPS_NIGHT)) return;
        if (!player.isSleepingLongEnough()) return;

        ServerLevel overworld = level.getServer().overworld();
        // A sleep in the overworld itself gets no extra handling here.
        if (level == overworld) return;
        // Dimensions that have their own clock are excluded, as is the case where the overworld is
        // not dark.
        if (level.dimensionType().defaultClock().isPresent()) return;
        if (!overworld.isDarkOutside()) return;

        overworld.dimensionType().defaultClock()
                .ifPresent(clock -> skipNight(overworld, clock));
    }

    /** Delegates the night skip to the loader's platform implementation. */
    public static void skipNight(ServerLevel overworld, net.minecraft.core.Holder<WorldClock> clock) {
        Services.PLATFORM.skipNight(overworld, clock);
    }

    // ------- monster spawn composition -------

    /** Adjusts monster spawn lists: thins overworld endermen and swaps fortress/bastion spawns. */
    public static java.util.List<Weighted<MobSpawnSettings.SpawnerData>> adjustSpawns(
            ServerLevel level, MobCategory category, BlockPos pos,
            java.util.List<Weighted<MobSpawnSettings.SpawnerData>> list) {
        // Only the monster category is changed; other lists are returned as given.
        if (category != MobCategory.MONSTER) return list;
        if (level.dimension() == net.minecraft.world.level.Level.OVERWORLD) {
            // Endermen are thinned in the overworld whether or not the fortress/bastion swap is
            // on.
            list = scaleEndermen(list, num(OVERWORLD_ENDERMAN_RATE));
        }
        if (!on(SWAP_FORTRESS_BASTION_SPAWNS)) return list;

        // A fortress takes precedence; the bastion lookup runs only outside one. With the swap on,
        // blazes leave every monster list, even outside both structures.
        boolean inFort = inside(level, pos, BuiltinStructures.FORTRESS);
        return swapNetherSpawns(list, inFort,
                !inFort && inside(level, pos, BuiltinStructures.BASTION_REMNANT));
    }

    /** Scales enderman spawn weights by {@code rate}, dropping entries that round to zero. */
    public static java.util.List<Weighted<MobSpawnSettings.SpawnerData>> scaleEndermen(
            java.util.List<Weighted<MobSpawnSettings.SpawnerData>> list, double rate) {
        // Rates of 1 or more return the list unchanged, so endermen are never made more common.
        if (rate >= 1) return list;
        var out = new java.util.ArrayList<Weighted<MobSpawnSettings.SpawnerData>>(list.size());
        for (var entry : list) {
            if (entry.value().type() != EntityTypes.ENDERMAN) {
                out.add(entry);
                continue;
            }
            // `Math.round` sets the new weight: 10 at 0.25 gives 3 (2.5 rounds up), and 10 at 0.04
            // gives 0, which is dropped.
            int weight = (int) Math.round(entry.weight() * rate);
            if (weight > 0) out.add(new Weighted<>(entry.value(), weight));
        }
        return out;
    }

    /** Drops blazes; fortresses get piglins and brutes instead, bastion remnants get the blazes. */
    public static java.util.List<Weighted<MobSpawnSettings.SpawnerData>> swapNetherSpawns(
            java.util.List<Weighted<MobSpawnSettings.SpawnerData>> list,
            boolean fortress, boolean bastion) {
        // A new list is built, leaving the input untouched. The extra capacity covers the two
        // entries a fortress adds.
        var out = new java.util.ArrayList<Weighted<MobSpawnSettings.SpawnerData>>(list.size() + 2);
        for (var entry : list) {
            if (entry.value().type() != EntityTypes.BLAZE) out.add(entry);
        }
        if (fortress) {
            // Fortress piglins spawn in groups of 2 to 4 at weight 10; brutes spawn alone at
            // weight 3.
            out.add(new Weighted<>(
                    new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN, UniformInt.of(2, 4)), 10));
            out.add(new Weighted<>(
                    new MobSpawnSettings.SpawnerData(EntityTypes.PIGLIN_BRUTE,
                            net.minecraft.util.valueproviders.ConstantInt.of(1)), 3));
        } else if (bastion) {
            // Bastions get blaze groups of 2 to 3 at weight 15.
            out.add(new Weighted<>(
                    new MobSpawnSettings.SpawnerData(EntityTypes.BLAZE, UniformInt.of(2, 3)), 15));
        }
        return out;
    }

    private static boolean inside(ServerLevel level, BlockPos pos,
            net.minecraft.resources.ResourceKey<net.minecraft.world.level.levelgen.structure.Structure> key) {
        // This is true only when the position lies within a piece of a structure matching `key`,
        // not merely within its outer bounds.
        return level.structureManager().getStructureWithPieceAt(pos,
                holder -> holder.is(key)).isValid();
    }
}

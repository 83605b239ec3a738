package com.galvavo.topsyturvy;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Overworld twists: long night / short day, cats and ocelots fleeing from
 * creepers, eggs that usually hatch, and boats that float on lava.
 */
public final class OverworldRules {
    /** Clock speed during the day half: days pass faster. */
    public static final float DAY_RATE = 1.6666666F;

    /** Clock speed during the night half: nights pass slower. */
    public static final float NIGHT_RATE = 0.71428573F;

    /** Three in-game days, in ticks. */
    private static final long THREE_DAYS = 72_000L;

    private OverworldRules() {}

    // ---- clock ----
    public static void tickClock(MinecraftServer server, ServerClockManager clocks) {
        var level = server == null ? null : server.overworld();
        if (level == null) return;
        var clockHolder = level.dimensionType().defaultClock();
        if (clockHolder.isEmpty()) return;
        var instance = clocks.getInstance(clockHolder.get());
        float current = instance.rate();
        // With long nights off, only a rate this class set is reset to 1, and any other rate is
        // left alone. With them on, a 24,000-tick day still takes the same real time: 12,000 /
        // (5/3) = 7,200 ticks of day plus 12,000 / (5/7) = 16,800 of night, 24,000 in all.
        // floorMod keeps the position in 0..23,999 even for negative totals.
        float target = !Config.on(Config.LONG_NIGHTS)
                ? (current == DAY_RATE || current == NIGHT_RATE ? 1f : current)
                // first half of each day runs fast, second half slow
                : (Math.floorMod(instance.totalTicks(), 24_000L) < 12_000L ? DAY_RATE : NIGHT_RATE);
        // Set only on change, so the rate isn't rewritten every tick.
        if (current != target) clocks.setRate(clockHolder.get(), target);
    }

    // ---- sleep ----
    private static final String SLEPT = "topsyturvy.slept_at.";

    /** Call on a successful sleep: we only ever need the most recent. */
    public static void slept(ServerPlayer player) {
        // Iterates a copy because removeTag changes the tag set being read. Removing old entries
        // keeps at most one tag, and sleptRecently relies on that by reading only the first match.
        for (String old : List.copyOf(player.entityTags())) {
            if (old.startsWith(SLEPT)) player.removeTag(old);
        }
        // The game time goes into the tag name, e.g. "topsyturvy.slept_at.48000".
        player.addTag(SLEPT + player.level().getGameTime());
    }

    /** No tag means they've never slept. */
    public static boolean sleptRecently(ServerPlayer player) {
        long now = player.level().getGameTime();
        for (String tag : player.entityTags()) {
            if (!tag.startsWith(SLEPT)) continue;
            try {
                // Recent means under 72,000 ticks ago. A suffix that doesn't parse as a number
                // counts as not recent.
                return now - Long.parseLong(tag.substring(SLEPT.length())) < THREE_DAYS;
            } catch (NumberFormatException ignored) {
                return false;
            }
        }
        return false;
    }

    public static int phantomValue(ServerPlayer player, int vanilla) {
        // When enabled, recent sleepers get 2 × 72,000 = 144,000, well within int range, and
        // everyone else gets 1.
        if (!Config.on(Config.PHANTOMS_HUNT_SLEEPERS)) return vanilla;
        // recent sleepers count as long awake, everyone else as just rested
        return sleptRecently(player) ? 2 * (int) THREE_DAYS : 1;
    }

    // ---- villager schedules ----
    public static Object villagerActivity(EnvironmentAttribute<?> schedule, Object activity) {
        if (!Config.on(Config.VILLAGERS_WORK_AT_NIGHT)) return activity;
        if (schedule == EnvironmentAttributes.VILLAGER_ACTIVITY) {
            // Swaps REST and WORK both ways; every other activity passes through unchanged.
            return activity == Activity.REST ? Activity.WORK
                    : activity == Activity.WORK ? Activity.REST : activity;
        }
        if (schedule == EnvironmentAttributes.BABY_VILLAGER_ACTIVITY) {
            // Babies swap REST and PLAY instead.
            return activity == Activity.REST ? Activity.PLAY
                    : activity == Activity.PLAY ? Activity.REST : activity;
        }
        return activity;
    }

    // ---- crops & mushrooms ----
    /** Light of 9 or more is too bright to grow. */
    public static int cropLight(ServerLevel level, BlockPos pos, int vanilla) {
        if (!Config.on(Config.CROPS_GROW_IN_DARK)) return vanilla;
        // Inverts the test: raw brightness 0..8 reports full light 15 so crops grow, and 9 or more
        // reports 0.
        return level.getMaxLocalRawBrightness(pos) < 9 ? 15 : 0;
    }

    public static int mushroomLight(int vanilla) {
        if (!Config.on(Config.MUSHROOMS_LIKE_DAYLIGHT)) return vanilla;
        // Bright spots (13 or more) read as dark, and anything dimmer reads as fully lit.
        return vanilla >= 13 ? 0 : 15;
    }

    // ---- sand falls up ----
    public static boolean fallsUp(BlockState state) {
        // Only sand, red sand and gravel rise; other falling blocks keep vanilla behavior.
        return Config.on(Config.SAND_FALLS_UP)
                && (state.is(Blocks.SAND) || state.is(Blocks.RED_SAND) || state.is(Blocks.GRAVEL));
    }

    /** True for the falling entities we've made weightless and are now responsible for. */
    public static boolean rising(FallingBlockEntity entity) {
        // Both checks are needed: other weightless falling blocks are left alone, and switching
        // the rule off stops settling them here.
        return entity.isNoGravity() && fallsUp(entity.getBlockState());
    }

    /**
     * Replaces the vanilla fall: sand with free space above, below the build limit and
     * near a player, rises as a weightless falling block. Returns whether the vanilla
     * fall is replaced.
     */
    public static boolean tickFalling(BlockState state, ServerLevel level, BlockPos pos) {
        if (!fallsUp(state)) return false;
        if (FallingBlock.isFree(level.getBlockState(pos.above()))
                && pos.getY() < level.getMaxY() && playerNear(level, pos)) {
            FallingBlockEntity entity = FallingBlockEntity.fall(level, pos, state);
            // The no-gravity flag is what rising() uses to recognize the entity later.
            entity.setNoGravity(true);
        }
        // True even when nothing rose, so a qualifying block with no room, at the build limit or
        // with no player near stays in place instead of falling.
        return true;
    }

    /**
     * Whether a non-spectator player, or the test stand-in, is within RISE_RANGE
     * blocks horizontally.
     */
    static boolean playerNear(ServerLevel level, BlockPos pos) {
        BlockPos at = testPlayerAt;
        if (at != null
                && Math.abs(at.getX() - pos.getX()) <= RISE_RANGE
                && Math.abs(at.getZ() - pos.getZ()) <= RISE_RANGE) return true;
        // Only X and Z are compared, so height never matters. A RISE_RANGE of 32 covers a 65 by 65
        // block square.
        for (ServerPlayer player : level.players()) {
            if (player.isSpectator()) continue;
            // Chebyshev distance: a square, not a circle.
            if (Math.abs(player.getX() - pos.getX()) <= RISE_RANGE
                    && Math.abs(player.getZ() - pos.getZ()) <= RISE_RANGE) return true;
        }
        return false;
    }

    /** About two chunks. */
    public static final int RISE_RANGE = 32;

    /**
     * Test-only stand-in for a player so the rise mechanic can be exercised with no
     * one logged in. {@link #playerNear} reads it.
     */
    public static volatile BlockPos testPlayerAt;

    /** Settle it: re-place the block on landing so it can be walked on again, or drop it. */
    public static void tickRising(FallingBlockEntity entity) {
        if (!(entity.level() instanceof ServerLevel level) || !entity.isAlive() || !rising(entity)) return;
        // a rising block lands when it hits something above it
        if (!entity.verticalCollision || entity.onGround() || entity.getDeltaMovement().y < 0) return;
        BlockPos spot = entity.blockPosition();
        BlockState occupant = level.getBlockState(spot);
        // The block is placed only into a replaceable spot, and only if setting it succeeds.
        if (occupant.canBeReplaced()
                && level.setBlockAndUpdate(spot, entity.getBlockState())) {
            entity.discard();
        } else {
            // couldn't place it: drop it as an item so the resources aren't lost
            entity.discard();
            entity.spawnAtLocation(level, entity.getBlockState().getBlock());
        }
    }

    // ---- cats & ocelots vs creepers ----
    public static boolean catsFearCreepers() {
        return Config.on(Config.CATS_FEAR_CREEPERS);
    }

    public static void onMobJoin(Mob mob) {
        if (mob instanceof Creeper creeper) {
            // Replace the stock avoid goals with ones that switch off while cats fear creepers.
            creeper.goalSelector.removeAllGoals(g -> g.getClass() == AvoidEntityGoal.class);
            // The predicate switches the creeper's fear off while cats fear creepers, so both
            // rules never apply at once.
            creeper.goalSelector.addGoal(3, new AvoidEntityGoal<>(
                    creeper, Ocelot.class, e -> !catsFearCreepers(), 6.0F, 1.0, 1.2,
                    EntitySelector.NO_CREATIVE_OR_SPECTATOR));
            creeper.goalSelector.addGoal(3, new AvoidEntityGoal<>(
                    creeper, Cat.class, e -> !catsFearCreepers(), 6.0F, 1.0, 1.2,
                    EntitySelector.NO_CREATIVE_OR_SPECTATOR));
        }
        if (mob instanceof Cat cat) {
            // Cats avoid living creepers within 8 blocks, only while the rule is on.
            cat.goalSelector.addGoal(3, new AvoidEntityGoal<>(
                    cat, Creeper.class, e -> catsFearCreepers(), 8.0F, 1.0, 1.4, e -> e.isAlive()));
        }
        if (mob instanceof Ocelot ocelot) {
            ocelot.goalSelector.addGoal(2, new AvoidEntityGoal<>(
                    ocelot, Creeper.class, e -> catsFearCreepers(), 8.0F, 1.0, 1.4, e -> e.isAlive()));
        }
    }

    // ---- eggs ----
    /** Swaps the rare zero roll for the common nonzero one, so most eggs hatch. */
    public static int eggRoll(int vanilla) {
        // A zero roll becomes 1 and every other roll becomes 0.
        return !Config.on(Config.EGGS_USUALLY_HATCH) ? vanilla : vanilla == 0 ? 1 : 0;
    }

    // ---- boats ----
    public static boolean boatsOnLava() { return Config.on(Config.BOATS_ON_LAVA); }
}

/*
 * Adds three enderman behaviours, each gated by a config switch: dry endermen take daylight
 * damage, endermites target endermen while endermen flee them, and endermen seat a small nearby
 * mob as a passenger and later teleport and set it down. onMobJoin attaches the goals when a mob
 * joins, and tick must be called for each enderman on the server to apply the drying damage. The
 * flee, carry and endermite-target goals recheck their switch each time they are evaluated, so a
 * config change applies without re-adding goals. The carry and drop goals are one-shot:
 * canContinueToUse returns false, so all their work happens in start.
 */
package com.galvavo.topsyturvy;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.player.Player;

/**
 * Ender twists: endermen dry out in daylight unless wet, endermites hunt endermen,
 * and endermen pick up small mobs and carry them off.
 */
public final class EnderRules {
    private EnderRules() {}

    public static boolean loveWater() { return Config.on(Config.ENDERMEN_LOVE_WATER); }
    public static boolean mitesHunt() { return Config.on(Config.ENDERMITES_HUNT_ENDERMEN); }
    public static boolean carryMobs() { return Config.on(Config.ENDERMEN_CARRY_MOBS); }

    /** Endermen are scared of endermites while endermites hunt them. */
    public static boolean scaredOf(LivingEntity self, LivingEntity target) {
        return self instanceof Enderman && target instanceof Endermite && mitesHunt();
    }

    /** In full daylight under open sky, an enderman not in water or rain dries out. */
    public static boolean driesOut(ServerLevel level, Enderman e) {
        // The config check comes first and short-circuits, so no light or sky lookups happen while
        // the twist is off.
        return loveWater()
                && level.isBrightOutside()
                && e.getLightLevelDependentMagicValue() > 0.5F
                && level.canSeeSky(e.blockPosition())
                && !e.isInWaterOrRain();
    }

    public static void tick(ServerLevel level, Enderman e) {
        if (driesOut(level, e)) {
            // Deals 1 damage on each call while the conditions hold, so the damage rate follows
            // how often tick is called.
            e.hurtServer(level, e.damageSources().dryOut(), 1F);
        }
    }

    // ---- entity ecosystem ----

    /** Flees endermites within ten blocks while endermites hunt endermen. */
    public static final class FleeMitesGoal extends AvoidEntityGoal<Endermite> {
        /**
         * The range of 10 matches the 10-block avoid distance passed to the constructor.
         */
        private static final TargetingConditions SEEN =
                TargetingConditions.forNonCombat().range(10);

        public FleeMitesGoal(Enderman e) {
            super(e, Endermite.class, 10F, 1.0, 1.4);
        }

        @Override
        public boolean canUse() {
            if (!mitesHunt() || !(this.mob.level() instanceof ServerLevel level)) return false;
            // The search box reaches maxDist horizontally but only 3 blocks vertically, and skips
            // dead endermites.
            this.toAvoid = level.getNearestEntity(
                    level.getEntitiesOfClass(Endermite.class,
                            this.mob.getBoundingBox().inflate(maxDist, 3, maxDist),
                            LivingEntity::isAlive),
                    SEEN, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ());
            if (this.toAvoid == null) return false;
            // The escape spot is random, up to 16 blocks horizontally and 7 vertically, away from
            // the mite. It is rejected if it lies closer to the mite than the enderman does now,
            // so fleeing never runs toward it.
            var pos = DefaultRandomPos.getPosAway(this.mob, 16, 7, this.toAvoid.position());
            if (pos == null || this.toAvoid.distanceToSqr(pos.x, pos.y, pos.z)
                    < this.toAvoid.distanceToSqr(this.mob)) return false;
            // The path goes into the inherited field that the goal's start and tick methods
            // follow.
            this.path = this.pathNav.createPath(pos.x, pos.y, pos.z, 0);
            return this.path != null;
        }
    }

    /** Mobs an enderman will pick up: small, alive, unmounted, unnamed, unleashed and untamed. */
    public static boolean carriable(Enderman enderman, Mob mob) {
        // Excluding riders and vehicles prevents stacking, and the bounding-box limits admit mobs
        // up to 1.0 wide and 2.0 tall.
        return mob != enderman
                && mob.isAlive()
                && !(mob instanceof Enderman || mob instanceof Endermite)
                && !mob.isPassenger()
                && !mob.isVehicle()
                && !mob.hasCustomName()
                && !mob.isLeashed()
                && !(mob instanceof TamableAnimal tame && tame.isTame())
                && mob.getBbWidth() <= 1.0F
                && mob.getBbHeight() <= 2.0F;
    }

    /** Occasionally scoops up a nearby mob and carries it as a passenger. */
    public static final class CarryMobGoal extends Goal {
        private final Enderman enderman;
        private Mob target;

        public CarryMobGoal(Enderman enderman) {
            this.enderman = enderman;
        }

        @Override
        public boolean canUse() {
            // The enderman must be free and holding no block, so a carried mob never combines with
            // a carried block.
            if (!carryMobs() || this.enderman.isVehicle() || this.enderman.isPassenger()
                    || this.enderman.getCarriedBlock() != null) return false;
            if (this.enderman.getTarget() instanceof Player) return false; // not while chasing a player
            // A random roll against reducedTickDelay(20) lets only a fraction of checks go on to
            // the entity search.
            if (this.enderman.getRandom().nextInt(reducedTickDelay(20)) != 0) return false;
            // Candidates lie within 3 blocks horizontally and 2 vertically, must be carriable and
            // in line of sight, and one is picked at random.
            var near = this.enderman.level().getEntitiesOfClass(
                    Mob.class,
                    this.enderman.getBoundingBox().inflate(3, 2, 3),
                    mob -> carriable(this.enderman, mob) && this.enderman.hasLineOfSight(mob));
            this.target = near.isEmpty() ? null : near.get(this.enderman.getRandom().nextInt(near.size()));
            return this.target != null;
        }

        @Override
        public boolean canContinueToUse() {
            return false;
        }

        @Override
        public void start() {
            // Stopping navigation keeps the seated mob from trying to walk off along its old path.
            if (this.target != null && this.target.startRiding(this.enderman, true, true)) {
                this.target.getNavigation().stop();
            }
            // Clearing the target means no stale reference survives to the next canUse.
            this.target = null;
        }
    }

    /** Every so often, teleports away and sets down whatever it's carrying. */
    public static final class DropMobGoal extends Goal {
        private final Enderman enderman;

        public DropMobGoal(Enderman enderman) {
            this.enderman = enderman;
        }

        @Override
        public boolean canUse() {
            // There is no config check here, so mobs already carried are still set down after the
            // switch is turned off.
            return this.enderman.isVehicle()
                    && this.enderman.getRandom().nextInt(reducedTickDelay(400)) == 0;
        }

        @Override
        public boolean canContinueToUse() {
            return false;
        }

        @Override
        public void start() {
            // up to eight random teleport attempts within 16 blocks
            for (int i = 0; i < 8; i++) {
                // The x and z offsets fall in [-16, 16); for example, a roll of 0.75 gives +8. The
                // y offset is an integer from -8 to 7.
                double x = this.enderman.getX() + (this.enderman.getRandom().nextDouble() - 0.5D) * 32.0D;
                double y = this.enderman.getY() + (this.enderman.getRandom().nextInt(16) - 8);
                double z = this.enderman.getZ() + (this.enderman.getRandom().nextDouble() - 0.5D) * 32.0D;
                if (this.enderman.teleport(x, y, z)) break;
            }
            // Ejection runs even if all eight teleports fail, leaving the passenger where the
            // enderman stands.
            this.enderman.ejectPassengers();
        }
    }

    public static void onMobJoin(Mob mob) {
        if (mob instanceof Enderman enderman) {
            // Fleeing at priority 1 outranks the drop (10) and carry (11) goals.
            enderman.goalSelector.addGoal(1, new FleeMitesGoal(enderman));
            enderman.goalSelector.addGoal(10, new DropMobGoal(enderman));
            enderman.goalSelector.addGoal(11, new CarryMobGoal(enderman));
        }
        if (mob instanceof Endermite endermite) {
            // The true flag requires the enderman to be seen, and the predicate drops endermen as
            // targets whenever the switch is off.
            endermite.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                    endermite, Enderman.class, true, (target, level) -> mitesHunt()));
        }
    }
}

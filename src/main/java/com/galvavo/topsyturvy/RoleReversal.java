/*
 * Reverses which mobs fight players. Feeding a bone turns a wolf hostile. When a mob joins,
 * animals get a bite goal and a player-targeting goal, and monsters get a goal to hunt mobs that
 * target players. filterTarget and tick strip player targets from Enemy mobs, and a warden is
 * angered at nearby player attackers each second. Every goal and check reads rolesReversed() when
 * it runs, so toggling the setting takes effect without re-adding goals.
 */
package com.galvavo.topsyturvy;

import java.util.Comparator;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

public final class RoleReversal {

    private RoleReversal() {
    }

    /**
     * Returns true whenever BONES_ANGER_DOGS is on, including on a client-side level where nothing
     * else happens, and false only when it is off.
     */
    public static boolean feedBone(Wolf wolf, Player player) {
        if (!Config.on(Config.BONES_ANGER_DOGS)) return false;
        if (wolf.level() instanceof ServerLevel level) {
            // Players with infinite materials keep the bone; for others, one item comes off the
            // main-hand stack.
            if (!player.hasInfiniteMaterials()) {
                player.getMainHandItem().shrink(1);
            }
            turnOn(wolf, player);
            // Four angry-villager particles spread 0.3, 0.2 and 0.3 blocks around a point 0.3
            // above the wolf's eyes, with zero speed.
            level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                    wolf.getX(), wolf.getEyeY() + 0.3, wolf.getZ(),
                    4, 0.3, 0.2, 0.3, 0);
        }
        return true;
    }

    /** Turns a dog against the player, untaming it first if needed, and makes it hold a grudge. */
    public static void turnOn(Wolf wolf, Player player) {
        // Sitting is cleared along with taming, so the wolf can get up and move toward the player.
        if (wolf.isTame()) {
            wolf.setOrderedToSit(false);
            wolf.setInSittingPose(false);
            wolf.setTame(false, true);
            wolf.setOwnerReference(null);
        }
        // The persistent anger target and timer keep the grudge after the current target is lost;
        // setTarget makes the wolf attack right away.
        wolf.setPersistentAngerTarget(EntityReference.of(player));
        wolf.startPersistentAngerTimer();
        wolf.setTarget(player);
    }

    /**
     * Fixed damage in health points (2 is one heart), used in place of the animal's own attack
     * stats.
     */
    private static final float BITE_DAMAGE = 2;

    /**
     * Melee goal at 1.3 times normal speed that keeps chasing a target it cannot see; it only runs
     * while roles are reversed.
     */
    public static final class BiteGoal extends MeleeAttackGoal {
        public BiteGoal(Animal animal) {
            super(animal, 1.3, true);
        }

        @Override
        public boolean canUse() {
            return rolesReversed() && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return rolesReversed() && super.canContinueToUse();
        }

        /**
         * Resets the cooldown before dealing damage, and deals BITE_DAMAGE as a mob attack only on
         * the server.
         */
        protected void checkAndPerformAttack(LivingEntity target) {
            if (!canPerformAttack(target)) return;
            resetAttackCooldown();
            if (mob.level() instanceof ServerLevel level) {
                target.hurtServer(level, mob.damageSources().mobAttack(mob), BITE_DAMAGE);
            }
        }
    }

    public static boolean rolesReversed() {
        return Config.on(Config.ANIMALS_HUNT_MONSTERS_HELP);
    }

    /**
     * True only for an Enemy attacking a Player while roles are reversed.
     */
    public static boolean sparesPlayer(LivingEntity attacker, Entity target) {
        return attacker instanceof Enemy && target instanceof Player && rolesReversed();
    }

    /**
     * Animals hunt players when the toggle is on. Monsters pick any other mob whose current target
     * is a player, checked about every 10 ticks, requiring sight but not a reachable path.
     */
    public static void onMobJoin(Mob mob) {
        if (mob instanceof Animal animal) {
            animal.goalSelector.addGoal(1, new BiteGoal(animal));
            animal.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                    animal, Player.class, true, (target, level) -> rolesReversed()));
        }
        if (mob instanceof Enemy) {
            // Monsters go after any other mob that is targeting a player.
            mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                    mob, Mob.class, 10, true, false, (target, level) ->
                    rolesReversed() && target != mob && target instanceof Mob attacker
                            && attacker.getTarget() instanceof Player));
        }
    }

    /**
     * Returning null blocks an Enemy from taking a player as its new target; any other target
     * passes through unchanged.
     */
    public static LivingEntity filterTarget(LivingEntity entity, LivingEntity newTarget) {
        if (entity instanceof Enemy && newTarget instanceof Player && rolesReversed()) {
            return null;
        }
        return newTarget;
    }

    /**
     * Clears player targets every tick, including targets set by paths that skip filterTarget. A
     * warden runs its search once every 20 of its own ticks.
     */
    public static void tick(Mob mob) {
        if (mob instanceof Enemy && mob.getTarget() instanceof Player && rolesReversed()) {
            mob.setTarget(null);
        }
        if (mob instanceof Warden warden
                && rolesReversed() && warden.tickCount % 20 == 0) {
            wardenHelps(warden);
        }
    }

    /** Angers the warden at the nearest mob within 16 blocks that targets a player, if there is one. */
    private static void wardenHelps(Warden warden) {
        // inflate(16) makes a cube, so the search reaches 16 blocks along each axis and farther at
        // the corners; the closest mob by squared distance is chosen.
        Mob attacker = warden.level()
                .getEntitiesOfClass(Mob.class, warden.getBoundingBox().inflate(16),
                        m -> m != warden && m.isAlive() && m.getTarget() instanceof Player)
                .stream().min(Comparator.comparingDouble(m -> m.distanceToSqr(warden)))
                .orElse(null);
        if (attacker != null) {
            warden.increaseAngerAt(attacker, 100, false);
        }
    }
}

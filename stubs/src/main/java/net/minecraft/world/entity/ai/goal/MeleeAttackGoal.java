// Stand-in for Minecraft's MeleeAttackGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        return false;
    }

    /**
     * Does nothing here, while the game's version attacks the target once it is in reach.
     */
    protected void checkAndPerformAttack(LivingEntity target) {
    }

    protected boolean canPerformAttack(LivingEntity target) {
        return false;
    }

    protected void resetAttackCooldown() {
    }
}

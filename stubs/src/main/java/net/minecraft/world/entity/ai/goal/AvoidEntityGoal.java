// Stand-in for Minecraft's AvoidEntityGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.Path;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected T toAvoid;
    protected final float maxDist;
    protected Path path;
    protected final PathNavigation pathNav;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
            double sprintSpeedModifier) {
        this(mob, avoidClass, entity -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, entity -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate,
            float maxDist, double walkSpeedModifier, double sprintSpeedModifier,
            Predicate<? super LivingEntity> predicateOnAvoidEntity) {
        // The class, predicates and speeds are dropped and canUse is always false, so the mob
        // never flees in this stub.
        this.mob = mob;
        this.maxDist = maxDist;
        this.pathNav = mob.getNavigation();
    }

    @Override
    public boolean canUse() {
        return false;
    }
}

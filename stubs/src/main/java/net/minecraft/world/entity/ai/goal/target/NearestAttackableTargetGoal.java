// Stand-in for Minecraft's NearestAttackableTargetGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Keeps what it was made with; canUse picks the nearest accepted entity, start hands it to the mob. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected LivingEntity target;
    protected final TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee,
            TargetingConditions.Selector selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, TargetingConditions.Selector selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.targetConditions = TargetingConditions.forCombat().selector(selector);
    }

    /** The nearest entity of the target type within 16 blocks that the conditions accept. */
    @Override
    public boolean canUse() {
        if (!(mob.level() instanceof ServerLevel level)) return false;
        target = level.getNearestEntity(level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(16),
                e -> e != mob && targetConditions.test(level, mob, e)), targetConditions, mob, mob.getX(), mob.getY(), mob.getZ());
        return target != null;
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }
}

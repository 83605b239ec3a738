// Stand-in for Minecraft's TargetingConditions: only what topsyturvy calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private Selector selector;

    private TargetingConditions(boolean combat) {
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions range(double range) {
        return this;
    }

    public TargetingConditions selector(Selector selector) {
        this.selector = selector;
        return this;
    }

    /** Whether the selector, if any, accepts the target. */
    public boolean test(ServerLevel level, LivingEntity source, LivingEntity target) {
        // Checks only the selector; the range, the combat flag and Minecraft's other checks, such
        // as visibility, are ignored here.
        return selector == null || selector.test(target, level);
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}

// Stand-in for Minecraft's MemoryModuleType: only what topsyturvy calls.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.LivingEntity;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<LivingEntity> NEAREST_HOSTILE = new MemoryModuleType<>("nearest_hostile");
    public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>("job_site");

    /**
     * Ignores the name: nothing is registered here, unlike Minecraft, whose types are registry
     * entries.
     */
    private MemoryModuleType(String name) {
    }
}

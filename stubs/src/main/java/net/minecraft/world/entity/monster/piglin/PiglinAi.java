// Stand-in for Minecraft's PiglinAi: only what topsyturvy calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;

public final class PiglinAi {
    private PiglinAi() {
    }

    public static boolean isWearingSafeArmor(LivingEntity entity) {
        return false;
    }
}

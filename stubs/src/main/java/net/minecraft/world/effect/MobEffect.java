// Stand-in for Minecraft's MobEffect: only what topsyturvy calls.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category) {
        this.category = category;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    /** No stand-in effect is instant. */
    public boolean isInstantaneous() {
        return false;
    }

    /** Whether the effect stays on; a stand-in effect does nothing per tick and stays. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }
}

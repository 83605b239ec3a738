// Stand-in for Forge's LivingChangeTargetEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class LivingChangeTargetEvent extends LivingEvent {
    public static final EventBus<LivingChangeTargetEvent> BUS = new EventBus<>();

    /**
     * Starts null here; Forge starts it at the original target.
     */
    private LivingEntity newTarget;

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }
}

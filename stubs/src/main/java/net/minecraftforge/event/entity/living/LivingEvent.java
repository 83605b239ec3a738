// Stand-in for Forge's LivingEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class LivingEvent {
    /**
     * Never set here, so getEntity gives null.
     */
    private LivingEntity entity;

    public LivingEntity getEntity() {
        return entity;
    }

    public static final class LivingTickEvent extends LivingEvent {
        public static final EventBus<LivingTickEvent> BUS = new EventBus<>();
    }
}

// Stand-in for Forge's LivingEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class LivingEvent {
    private final LivingEntity entity;

    protected LivingEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public static final class LivingTickEvent extends LivingEvent {
        public static final EventBus<LivingTickEvent> BUS = new EventBus<>();

        public LivingTickEvent(LivingEntity entity) {
            super(entity);
        }
    }
}

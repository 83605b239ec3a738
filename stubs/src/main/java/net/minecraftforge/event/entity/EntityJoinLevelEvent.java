// Stand-in for Forge's EntityJoinLevelEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Entity and level only; unlike Forge's event, it cannot be cancelled.
 */
public final class EntityJoinLevelEvent {
    public static final EventBus<EntityJoinLevelEvent> BUS = new EventBus<>();

    private final Entity entity;
    private final Level level;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        this.entity = entity;
        this.level = level;
    }

    public Entity getEntity() {
        return entity;
    }

    public Level getLevel() {
        return level;
    }
}

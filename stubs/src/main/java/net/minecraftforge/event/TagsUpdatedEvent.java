// Stand-in for Forge's TagsUpdatedEvent: only what topsyturvy calls.
package net.minecraftforge.event;

import net.minecraft.core.RegistryAccess;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TagsUpdatedEvent {
    public static final EventBus<TagsUpdatedEvent> BUS = new EventBus<>();

    /**
     * Never set here, so the getter gives null.
     */
    private RegistryAccess registryAccess;

    public RegistryAccess getRegistryAccess() {
        return registryAccess;
    }
}

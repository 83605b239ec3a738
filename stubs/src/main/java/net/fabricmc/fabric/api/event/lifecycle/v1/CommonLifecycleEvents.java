// Stand-in for Fabric's CommonLifecycleEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.RegistryAccess;

public final class CommonLifecycleEvents {
    private CommonLifecycleEvents() {}

    public static final Event<TagsLoaded> TAGS_LOADED = new Event<>(listeners -> (registries, client) -> {
        for (TagsLoaded listener : listeners) listener.onTagsLoaded(registries, client);
    });

    @FunctionalInterface
    public interface TagsLoaded {
        void onTagsLoaded(RegistryAccess registries, boolean client);
    }
}

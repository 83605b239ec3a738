// Stand-in for Minecraft's ClockTimeMarkers: only what topsyturvy calls.
package net.minecraft.world.clock;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ClockTimeMarkers {
    private ClockTimeMarkers() {
    }

    private static final ResourceKey<Registry<ClockTimeMarker>> REGISTRY =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("clock_time_marker"));

    /** Morning: the start of the next day. */
    public static final ResourceKey<ClockTimeMarker> WAKE_UP_FROM_SLEEP =
            ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("wake_up_from_sleep"));

    private static final Map<ResourceKey<ClockTimeMarker>, ClockTimeMarker> MARKERS =
            Map.of(WAKE_UP_FROM_SLEEP, new ClockTimeMarker(0L));

    static ClockTimeMarker get(ResourceKey<ClockTimeMarker> key) {
        ClockTimeMarker marker = MARKERS.get(key);
        if (marker == null) throw new IllegalArgumentException("Unknown clock time marker " + key);
        return marker;
    }
}

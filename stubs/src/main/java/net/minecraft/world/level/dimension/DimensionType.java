// Stand-in for Minecraft's DimensionType: only what topsyturvy calls.
package net.minecraft.world.level.dimension;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.clock.WorldClock;

/**
 * Holds only three of a dimension type's values, set once at construction; Minecraft's record has
 * many more.
 */
public final class DimensionType {
    private final boolean hasFixedTime;
    private final boolean hasSkyLight;
    private final Optional<Holder<WorldClock>> defaultClock;

    public DimensionType(boolean hasFixedTime, boolean hasSkyLight, Optional<Holder<WorldClock>> defaultClock) {
        this.hasFixedTime = hasFixedTime;
        this.hasSkyLight = hasSkyLight;
        this.defaultClock = defaultClock;
    }

    public boolean hasFixedTime() {
        return hasFixedTime;
    }

    public boolean hasSkyLight() {
        return hasSkyLight;
    }

    public Optional<Holder<WorldClock>> defaultClock() {
        return defaultClock;
    }
}

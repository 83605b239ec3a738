// Stand-in for Minecraft's Biome: only what topsyturvy calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

/** A biome's climate: its base temperature and whether it has any precipitation. */
public final class Biome {
    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public Biome(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    /** None without precipitation, snow below 0.15, rain otherwise. */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return baseTemperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }
}

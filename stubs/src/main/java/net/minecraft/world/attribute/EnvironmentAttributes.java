// Stand-in for Minecraft's EnvironmentAttributes: only what topsyturvy calls.
package net.minecraft.world.attribute;

import net.minecraft.world.entity.schedule.Activity;

public final class EnvironmentAttributes {
    private EnvironmentAttributes() {
    }

    public static final EnvironmentAttribute<Boolean> FAST_LAVA = new EnvironmentAttribute<>(false);
    public static final EnvironmentAttribute<Boolean> MONSTERS_BURN = new EnvironmentAttribute<>(false);
    public static final EnvironmentAttribute<Boolean> WATER_EVAPORATES = new EnvironmentAttribute<>(false);
    public static final EnvironmentAttribute<Activity> VILLAGER_ACTIVITY = new EnvironmentAttribute<>(null);
    public static final EnvironmentAttribute<Activity> BABY_VILLAGER_ACTIVITY = new EnvironmentAttribute<>(null);
}

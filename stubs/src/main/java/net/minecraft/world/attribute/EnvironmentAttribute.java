// Stand-in for Minecraft's EnvironmentAttribute: only what topsyturvy calls.
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<T> {
    private final T defaultValue;

    EnvironmentAttribute(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    T defaultValue() {
        return defaultValue;
    }
}

// Stand-in for Minecraft's EnvironmentAttributeSystem: only what topsyturvy calls.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

/** A level's attribute values; an attribute it does not hold reads as the attribute's default. */
public class EnvironmentAttributeSystem {
    private final Map<EnvironmentAttribute<?>, Object> values;

    public EnvironmentAttributeSystem(Map<EnvironmentAttribute<?>, Object> values) {
        this.values = new HashMap<>(values);
    }

    /** What the dimension's or a biome's data sets: the game's data, which a test binds. */
    public <T> void set(EnvironmentAttribute<T> attribute, T value) {
        values.put(attribute, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getDimensionValue(EnvironmentAttribute<T> attribute) {
        return values.containsKey(attribute) ? (T) values.get(attribute) : attribute.defaultValue();
    }

    public <T> T getValue(EnvironmentAttribute<T> attribute, Vec3 pos) {
        return getDimensionValue(attribute);
    }
}

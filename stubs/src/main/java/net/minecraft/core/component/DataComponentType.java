// Stand-in for Minecraft's DataComponentType: only what topsyturvy calls.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    public DataComponentType(String name) {
    }
}

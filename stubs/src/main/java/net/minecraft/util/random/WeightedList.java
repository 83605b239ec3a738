// Stand-in for Minecraft's WeightedList: only what topsyturvy calls.
package net.minecraft.util.random;

import java.util.List;

public final class WeightedList<E> {
    private final List<Weighted<E>> items;

    private WeightedList(List<Weighted<E>> items) {
        this.items = items;
    }

    public static <E> WeightedList<E> of(List<Weighted<E>> items) {
        return new WeightedList<>(List.copyOf(items));
    }

    public List<Weighted<E>> unwrap() {
        return items;
    }
}

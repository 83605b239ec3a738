// Stand-in for Forge's CancellableEventBus: only what topsyturvy calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class CancellableEventBus<T> {
    private final List<Predicate<T>> listeners = new ArrayList<>();

    /** A listener that returns true cancels the event; later listeners are then not called. */
    public void addListener(Predicate<T> listener) {
        listeners.add(listener);
    }

    /** Returns whether a listener cancelled the event. */
    public boolean post(T event) {
        for (Predicate<T> listener : List.copyOf(listeners)) {
            if (listener.test(event)) return true;
        }
        return false;
    }
}

// Stand-in for Forge's DeferredRegister: only what topsyturvy calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Queues named entries for a registry and is attached to the mod bus; no registry event fires here. */
public final class DeferredRegister<T> {
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public void register(String name, Supplier<? extends T> supplier) {
        entries.put(name, supplier);
    }

    public void register(BusGroup bus) {
    }
}

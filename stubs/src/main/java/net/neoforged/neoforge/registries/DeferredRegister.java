// Stand-in for NeoForge's DeferredRegister: only what topsyturvy calls.
package net.neoforged.neoforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private IEventBus bus;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    // The holder makes the value once, on first get, and then keeps handing it back.
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        Supplier<I> holder = new Supplier<>() {
            private I value;

            @Override
            public I get() {
                if (value == null) value = supplier.get();
                return value;
            }
        };
        entries.put(name, holder);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public String getNamespace() {
        return namespace;
    }

    // The registered holders by name, in registration order.
    public Map<String, Supplier<? extends T>> getEntries() {
        return Collections.unmodifiableMap(entries);
    }

    // Attaches the register to the mod bus; nothing else happens until the registries are built.
    public void register(IEventBus bus) {
        this.bus = bus;
    }
}

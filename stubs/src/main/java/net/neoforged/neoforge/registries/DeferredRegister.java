// Stand-in for NeoForge's DeferredRegister: only what topsyturvy calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    protected DeferredRegister() {
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>();
    }

    // The holder makes the value once, on first get, and then keeps handing it back.
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        return new Supplier<>() {
            private I value;

            @Override
            public I get() {
                if (value == null) value = supplier.get();
                return value;
            }
        };
    }

    // Attaches the register to the mod bus; nothing else happens until the registries are built.
    public void register(IEventBus bus) {
    }
}

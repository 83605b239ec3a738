// Stand-in for Forge's FMLJavaModLoadingContext: only what topsyturvy calls.
package net.minecraftforge.fml.javafmlmod;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class FMLJavaModLoadingContext {
    private final BusGroup modBusGroup = new BusGroup();
    /**
     * Nothing reads this map here, while Forge passes extension points on to the mod container.
     */
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensionPoints.put(point, extension);
    }
}

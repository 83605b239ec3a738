// Stand-in for Minecraft's RegistryAccess: only what topsyturvy calls.
package net.minecraft.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * The registries a server sees: the built-in ones (BuiltInRegistries) and, for every other key
 * (biomes, structures, enchantments ...), a registry of this access's own that starts empty and
 * holds what is registered into it.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> dataDriven = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        for (Registry<?> builtIn : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.FLUID, BuiltInRegistries.MOB_EFFECT,
                BuiltInRegistries.POTION)) {
            if (builtIn.key().equals(key)) return (Registry<E>) builtIn;
        }
        return (Registry<E>) dataDriven.computeIfAbsent(key,
                k -> new Registry<>((ResourceKey<? extends Registry<Object>>) k));
    }
}

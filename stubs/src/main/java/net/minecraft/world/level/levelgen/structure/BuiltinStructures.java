// Stand-in for Minecraft's BuiltinStructures: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds only three of the built-in structure keys.
 */
public final class BuiltinStructures {
    private BuiltinStructures() {
    }

    public static final ResourceKey<Structure> FORTRESS = key("fortress");
    public static final ResourceKey<Structure> BASTION_REMNANT = key("bastion_remnant");
    public static final ResourceKey<Structure> VILLAGE_PLAINS = key("village_plains");

    private static ResourceKey<Structure> key(String path) {
        return ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(path));
    }
}

// Stand-in for Minecraft's VillagerData: only what topsyturvy calls.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

/** A villager's profession (null: none yet) and level. */
public record VillagerData(ResourceKey<VillagerProfession> profession, int level) {
    public VillagerData withProfession(RegistryAccess registries, ResourceKey<VillagerProfession> profession) {
        return new VillagerData(profession, level);
    }
}

// Stand-in for Minecraft's VillagerProfession: only what topsyturvy calls.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * No instances exist here, unlike Minecraft's registered professions.
 */
public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> FARMER =
            ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace("farmer"));

    private VillagerProfession() {
    }
}

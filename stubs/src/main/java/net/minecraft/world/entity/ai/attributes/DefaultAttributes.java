// Stand-in for Minecraft's DefaultAttributes: only what topsyturvy calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

/**
 * hasSupplier checks a fixed list, so an unlisted living type gives false here, unlike Minecraft,
 * which supplies attributes for every living type.
 */
public final class DefaultAttributes {
    /** The living types: each has attributes, the others (projectiles, items, vehicles ...) have none. */
    private static final Set<EntityType<?>> SUPPLIED = Set.of(
            EntityTypes.ARMOR_STAND, EntityTypes.BLAZE, EntityTypes.CAT, EntityTypes.CHICKEN, EntityTypes.COD,
            EntityTypes.COW, EntityTypes.CREAKING, EntityTypes.CREEPER, EntityTypes.DOLPHIN, EntityTypes.ENDER_DRAGON,
            EntityTypes.ENDERMAN, EntityTypes.ENDERMITE, EntityTypes.IRON_GOLEM, EntityTypes.OCELOT, EntityTypes.PIG,
            EntityTypes.PIGLIN, EntityTypes.PIGLIN_BRUTE, EntityTypes.PLAYER, EntityTypes.SHEEP, EntityTypes.SKELETON,
            EntityTypes.SPIDER, EntityTypes.VILLAGER, EntityTypes.WANDERING_TRADER, EntityTypes.WARDEN,
            EntityTypes.WITCH, EntityTypes.WITHER, EntityTypes.WITHER_SKELETON, EntityTypes.WOLF, EntityTypes.ZOMBIE,
            EntityTypes.ZOMBIE_VILLAGER, EntityTypes.ZOMBIFIED_PIGLIN);

    private DefaultAttributes() {
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIED.contains(type);
    }
}

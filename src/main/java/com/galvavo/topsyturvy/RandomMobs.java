package com.galvavo.topsyturvy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

import org.jspecify.annotations.Nullable;

/** The heart of the universe: a natural spawn that comes out as something else. */
public final class RandomMobs {
    /** Tag prefix recording which category a replacement was spawned in place of. */
    private static final String TAG_PREFIX = "topsyturvy.spawned_as.";

    private RandomMobs() { }

    /**
     * Returns a replacement for the mob being spawned naturally, or null to leave it alone.
     *
     * <p>Up to five random types are tried; the first mob that fits at the original's position without collision
     * is finalized as a natural spawn and returned.
     */
    @Nullable
    public static Mob replacement(ServerLevel level, Mob original) {
        // With the switch off, the original mob spawns unchanged.
        if (!Config.on(Config.RANDOM_MOB_SPAWNS)) {
            return null;
        }
        List<EntityType<?>> types = candidates();
        for (int attempt = 0; attempt < 5; attempt++) {
            EntityType<?> type = types.get(level.getRandom().nextInt(types.size()));
            // A type that yields null or a non-mob entity uses up an attempt. After five misses,
            // null keeps the original.
            Entity entity = type.create(level, EntitySpawnReason.NATURAL);
            if (entity instanceof Mob mob) {
                // The original's yaw is kept and the pitch is reset to 0.
                mob.snapTo(original.getX(), original.getY(), original.getZ(), original.getYRot(), 0.0F);
                // A mob too big for the spot is discarded, so large types cannot spawn inside
                // blocks.
                if (level.noCollision(mob)) {
                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), EntitySpawnReason.NATURAL, null);
                    // The tag records the category of the mob that was replaced, not the
                    // replacement's own category.
                    markSpawnedAs(mob, original.getType().getCategory());
                    return mob;
                }
            }
        }
        return null;
    }

    public static void markSpawnedAs(Mob mob, MobCategory category) {
        mob.addTag(TAG_PREFIX + category.getName());
    }

    @Nullable
    public static MobCategory spawnedAs(Entity entity) {
        if (entity.entityTags().isEmpty()) {
            return null;
        }
        for (String tag : entity.entityTags()) {
            if (tag.startsWith(TAG_PREFIX)) {
                // For example, a tag ending in "monster" yields the category named "monster".
                String name = tag.substring(TAG_PREFIX.length());
                for (MobCategory category : MobCategory.values()) {
                    if (category.getName().equals(name)) {
                        return category;
                    }
                }
            }
        }
        // Null when no tag carries the prefix or its name matches no category.
        return null;
    }

    /** The category a mob counts as for spawn caps and despawning: the one it was spawned for, if any. */
    public static MobCategory countsAs(Entity entity, MobCategory vanilla) {
        MobCategory spawned = spawnedAs(entity);
        return spawned != null ? spawned : vanilla;
    }

    /**
     * Summonable entity types with default attributes, minus players, armor stands and the two bosses; built on
     * first use.
     */
    private static @Nullable List<EntityType<?>> candidates;

    public static List<EntityType<?>> candidates() {
        List<EntityType<?>> list = candidates;
        // Built once and cached, so later registry changes are never seen.
        if (list == null) {
            list = new ArrayList<>();
            for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
                if (type != EntityTypes.PLAYER
                        && type != EntityTypes.ARMOR_STAND
                        && type != EntityTypes.ENDER_DRAGON
                        && type != EntityTypes.WITHER
                        && type.canSummon()
                        && DefaultAttributes.hasSupplier(type)) {
                    list.add(type);
                }
            }
            candidates = list;
        }
        return list;
    }

}

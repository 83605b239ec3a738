package com.galvavo.topsyturvy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownLingeringPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Rolls shot projectiles into something new.
 *
 * <p>Two switches share this job. A projectile shot by a mob or a player can become a random mob launched at the
 * projectile's speed, or a random projectile of another type. Rerolled projectiles are marked with {@link #DONE} so
 * they are never rerolled again, and launched mobs are marked with {@link #LAUNCHED} so they can be counted.
 */
public final class RandomProjectiles {
    /** Set on every rerolled projectile, so it is never rerolled again. */
    private static final String DONE = "topsyturvy.rerolled";
    /** Set on mobs launched in place of a projectile. */
    public static final String LAUNCHED = "topsyturvy.launched";
    /** Above this many launched mobs within 32 blocks, projectiles no longer turn into mobs. */
    private static final int MAX_LAUNCHED_NEARBY = 30;

    private RandomProjectiles() { }

    /**
     * The entity to spawn in place of {@code entity}, or null if it is not a mob- or player-fired projectile or
     * nothing could be made. A mob is tried first when its switch is on, then a random projectile.
     */
    @Nullable
    public static Entity replacement(ServerLevel level, Entity entity) {
        // Fishing bobbers, projectiles already rerolled, and shots without a living mob or player
        // owner are all left alone.
        if (!(entity instanceof Projectile projectile)
                || entity.is(EntityTypes.FISHING_BOBBER)
                || entity.entityTags().contains(DONE)
                || !(projectile.getOwner() instanceof LivingEntity owner)
                || !(owner instanceof Mob || owner instanceof Player)) {
            return null;
        }
        boolean mobs = Config.on(Config.MOB_PROJECTILES);
        boolean projectiles = Config.on(Config.RANDOM_PROJECTILES);
        boolean potions = Config.on(Config.RANDOM_WITCH_POTIONS);
        if (!mobs && !projectiles && !potions) {
            return null;
        }
        // The velocity is worked out once and shared by whichever replacement is made.
        Vec3 velocity = launchVelocity(projectile, owner);
        Entity replacement = null;
        // Past the cap of launched mobs nearby, no mob is made, and the projectile switch gets its
        // turn instead.
        if (mobs && launchedNearby(level, projectile) < MAX_LAUNCHED_NEARBY) {
            replacement = randomMob(level, projectile, velocity);
        }
        if (replacement == null && projectiles) {
            replacement = randomProjectile(level, projectile, owner, velocity);
        }
        // Random projectiles override the witches' random potions.
        if (replacement == null && !projectiles && potions) {
            replacement = witchPotion(level, projectile, owner, velocity);
        }
        // A thrown trident that was replaced goes back to its thrower.
        if (replacement != null) {
            // The trident is returned only when a replacement exists, because otherwise the
            // original keeps flying.
            returnTrident(projectile, owner);
        }
        return replacement;
    }

    /** Gives a thrown trident back to a player thrower without infinite materials. */
    private static void returnTrident(Projectile projectile, LivingEntity owner) {
        if (projectile instanceof ThrownTrident trident
                && owner instanceof Player player
                && !player.hasInfiniteMaterials()) {
            // A copy is used so the returned stack is separate from the trident entity's own.
            ItemStack stack = trident.getWeaponItem().copy();
            // When the inventory has no room, the trident is dropped at the player's position.
            if (!stack.isEmpty() && !player.getInventory().add(stack)) {
                player.spawnAtLocation((ServerLevel) player.level(), stack);
            }
        }
    }

    /** The speed a launched entity carries: the projectile's own velocity, or an aimed default if it is slow. */
    private static Vec3 launchVelocity(Projectile projectile, LivingEntity owner) {
        Vec3 v = projectile.getDeltaMovement();
        // A squared length of 0.25 means a speed of 0.5 blocks per tick; anything faster is kept
        // as it is.
        if (v.lengthSqr() > 0.25) {
            return v;
        }
        // A near-still projectile, with a length below 0.001, has no usable direction, so the
        // owner's look is used.
        Vec3 direction = v.lengthSqr() > 1.0e-6 ? v.normalize() : owner.getLookAngle();
        // For example, a shot moving at 0.3 is rescaled to 1.5 blocks per tick in the same
        // direction.
        return direction.scale(1.5);
    }

    private static @Nullable Mob randomMob(ServerLevel level, Projectile projectile, Vec3 velocity) {
        List<EntityType<?>> types = RandomMobs.candidates();
        for (int attempt = 0; attempt < 5; attempt++) {
            Entity entity = types.get(level.getRandom().nextInt(types.size()))
                    .create(level, EntitySpawnReason.MOB_SUMMONED);
            if (entity instanceof Mob mob) {
                // Unlike natural replacements there is no collision check, so a launched mob may
                // start inside blocks.
                mob.snapTo(projectile.getX(), projectile.getY(), projectile.getZ(), projectile.getYRot(), 0.0F);
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
                mob.setDeltaMovement(velocity);
                // launchedNearby counts this tag to enforce the cap.
                mob.addTag(LAUNCHED);
                // Every launched mob is recorded as a monster, whatever its type.
                RandomMobs.markSpawnedAs(mob, MobCategory.MONSTER);
                return mob;
            }
        }
        return null;
    }

    private static int launchedNearby(ServerLevel level, Entity at) {
        // The search box reaches 32 blocks on every side of the projectile and counts only tagged
        // mobs.
        return level.getEntitiesOfClass(Mob.class, at.getBoundingBox().inflate(32.0),
                m -> m.entityTags().contains(LAUNCHED)).size();
    }

    private static @Nullable Entity randomProjectile(ServerLevel level, Projectile original, LivingEntity owner, Vec3 velocity) {
        List<EntityType<?>> types = projectileTypes(level);
        for (int attempt = 0; attempt < 5; attempt++) {
            EntityType<?> type = types.get(level.getRandom().nextInt(types.size()));
            Projectile created;
            try {
                // A type that throws while being built is skipped, and the failure costs an
                // attempt.
                created = create(level, type, original, owner);
            } catch (RuntimeException e) {
                TopsyTurvy.LOG.debug("Skipping projectile {}: {}", type, e.toString());
                continue;
            }
            if (created == null) {
                continue;
            }
            return launch(created, original, owner, velocity);
        }
        return null;
    }

    /** A witch's potion becomes a random one: lingering at the witchLingeringChance, splash otherwise. */
    private static @Nullable Entity witchPotion(ServerLevel level, Projectile original, LivingEntity owner, Vec3 velocity) {
        if (!(owner instanceof Witch) || !(original instanceof AbstractThrownPotion)) {
            return null;
        }
        EntityType<?> type = level.getRandom().nextDouble() < Config.num(Config.WITCH_LINGERING_CHANCE)
                ? EntityTypes.LINGERING_POTION : EntityTypes.SPLASH_POTION;
        Projectile created = create(level, type, original, owner);
        return created == null ? null : launch(created, original, owner, velocity);
    }

    /** Sends a new projectile off from the original's place, owner and speed. */
    private static Projectile launch(Projectile created, Projectile original, LivingEntity owner, Vec3 velocity) {
        created.setOwner(owner);
        created.snapTo(original.getX(), original.getY(), original.getZ(), original.getYRot(), original.getXRot());
        created.setDeltaMovement(velocity);
        // The tag makes replacement ignore this projectile, so it is not rerolled again.
        created.addTag(DONE);
        return created;
    }

    /**
     * Creates a projectile of the given type, or null if the type does not make one. Fireworks get a rocket item,
     * shulker bullets aim at a mob owner's target, and thrown potions get a random potion.
     */
    private static @Nullable Projectile create(ServerLevel level, EntityType<?> type, Projectile original, LivingEntity owner) {
        if (type == EntityTypes.FIREWORK_ROCKET) {
            return new FireworkRocketEntity(level,
                    new ItemStack(Items.FIREWORK_ROCKET),
                    owner, original.getX(), original.getY(), original.getZ(), true);
        }
        // Without a mob owner that has a target, a shulker bullet falls through to plain creation.
        if (type == EntityTypes.SHULKER_BULLET && owner instanceof Mob mob && mob.getTarget() != null) {
            return new ShulkerBullet(level, owner, mob.getTarget(), Direction.Axis.Y);
        }
        Entity entity = type.create(level, EntitySpawnReason.TRIGGERED);
        if (entity instanceof Projectile projectile) {
            if (projectile instanceof AbstractThrownPotion potion) {
                randomPotion(level, potion);
            }
            return projectile;
        }
        return null;
    }

    /** Fills a thrown potion with a random potion, keeping it splash or lingering. */
    private static void randomPotion(ServerLevel level, AbstractThrownPotion potion) {
        Optional<Holder.Reference<Potion>> effect =
                BuiltInRegistries.POTION.getRandom(level.getRandom());
        // With no potions registered, the thrown potion keeps the item it had.
        if (effect.isEmpty()) {
            return;
        }
        net.minecraft.world.item.Item bottle = potion instanceof ThrownLingeringPotion
                ? Items.LINGERING_POTION
                : Items.SPLASH_POTION;
        potion.setItem(PotionContents.createItemStack(bottle, effect.get()));
    }

    /** Projectile entity types, probed once against the live registries. */
    public static List<EntityType<?>> types(ServerLevel level) {
        // The list is cached on the first call, so the level passed then decides which features
        // count.
        return projectileTypes(level);
    }

    private static @Nullable List<EntityType<?>> projectileTypes;

    private static List<EntityType<?>> projectileTypes(ServerLevel level) {
        List<EntityType<?>> types = projectileTypes;
        if (types == null) {
            types = new ArrayList<>();
            for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
                // Fishing bobbers and types whose features are off in this level are never
                // candidates.
                if (type == EntityTypes.FISHING_BOBBER || !type.isEnabled(level.enabledFeatures())) {
                    continue;
                }
                try {
                    // The probe is only checked for its class; it is never added to the world.
                    Entity probe = type.create(level, EntitySpawnReason.TRIGGERED);
                    if (probe instanceof Projectile) {
                        types.add(type);
                    }
                } catch (RuntimeException ignored) {
                    // A type that throws when created is logged at debug level and left out.
                    TopsyTurvy.LOG.debug("Not a usable projectile: {}", type);
                }
            }
            projectileTypes = types;
            TopsyTurvy.LOG.info("Random Projectiles: {} projectile types", types.size());
        }
        return types;
    }

}

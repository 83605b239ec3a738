// Stand-in for Minecraft's ShulkerBullet: only what topsyturvy calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ShulkerBullet extends Projectile {
    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
        super(type, level);
    }

    /** Fired by the owner from its position at the target. */
    public ShulkerBullet(Level level, LivingEntity owner, Entity finalTarget, Direction.Axis axis) {
        this(EntityTypes.SHULKER_BULLET, level);
        setOwner(owner);
        snapTo(owner.getX(), owner.getY(), owner.getZ(), owner.getYRot(), owner.getXRot());
    }
}

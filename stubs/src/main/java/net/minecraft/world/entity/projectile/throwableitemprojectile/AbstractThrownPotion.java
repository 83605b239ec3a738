// Stand-in for Minecraft's AbstractThrownPotion: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * No effects apply on impact here.
 */
public abstract class AbstractThrownPotion extends ThrowableItemProjectile {
    protected AbstractThrownPotion(EntityType<? extends AbstractThrownPotion> type, Level level) {
        super(type, level);
    }
}

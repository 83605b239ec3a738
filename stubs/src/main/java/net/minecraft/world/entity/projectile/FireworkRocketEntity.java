// Stand-in for Minecraft's FireworkRocketEntity: only what topsyturvy calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores item and shotAtAngle; the game keeps the item and sets a lifetime.
     */
    public FireworkRocketEntity(Level level, ItemStack item, Entity shooter, double x, double y, double z,
            boolean shotAtAngle) {
        this(EntityTypes.FIREWORK_ROCKET, level);
        setOwner(shooter);
        snapTo(x, y, z, 0.0F, 0.0F);
    }
}

// Stand-in for Minecraft's ThrownEgg: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Hitting hatches no chickens here, unlike the game's egg.
 */
public class ThrownEgg extends ThrowableItemProjectile {
    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) {
        super(type, level);
    }

    public ThrownEgg(Level level, double x, double y, double z, ItemStack item) {
        super(EntityTypes.EGG, level, x, y, z, item);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.EGG;
    }
}

// Stand-in for Minecraft's ThrowableItemProjectile: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A thrown item: holds the stack it shows, a stack of its default item until one is set. */
public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level,
            double x, double y, double z, ItemStack item) {
        this(type, level);
        snapTo(x, y, z, 0.0F, 0.0F);
        setItem(item);
    }

    protected abstract Item getDefaultItem();

    public ItemStack getItem() {
        if (item == null) item = new ItemStack(getDefaultItem());
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }
}

// Stand-in for Minecraft's ThrownTrident: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
    private ItemStack weapon = ItemStack.EMPTY;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    /** Thrown by the owner from its eyes, carrying the trident stack. */
    public ThrownTrident(Level level, LivingEntity owner, ItemStack stack) {
        this(EntityTypes.TRIDENT, level);
        setOwner(owner);
        snapTo(owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), owner.getYRot(), owner.getXRot());
        this.weapon = stack;
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }
}

// Stand-in for Minecraft's DamageSources: only what topsyturvy calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * The registries are ignored here, where the game looks each damage type up in them.
     */
    public DamageSources(RegistryAccess registries) {
    }

    public DamageSource drown() {
        return new DamageSource("drown", null);
    }

    public DamageSource dryOut() {
        return new DamageSource("dry_out", null);
    }

    public DamageSource lava() {
        return new DamageSource("lava", null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }
}

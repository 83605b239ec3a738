// Stand-in for Minecraft's AbstractThrownPotion: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class AbstractThrownPotion {
}

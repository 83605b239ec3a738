// Stand-in for Minecraft's ThrownLingeringPotion: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrownLingeringPotion {
}

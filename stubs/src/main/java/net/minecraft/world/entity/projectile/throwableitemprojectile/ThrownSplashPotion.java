// Stand-in for Minecraft's ThrownSplashPotion: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrownSplashPotion {
}

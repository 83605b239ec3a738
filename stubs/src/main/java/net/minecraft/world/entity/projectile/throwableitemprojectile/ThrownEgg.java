// Stand-in for Minecraft's ThrownEgg: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrownEgg {
}

// Stand-in for Minecraft's Projectile: only what topsyturvy calls.
package net.minecraft.world.entity.projectile;

public class Projectile {
}

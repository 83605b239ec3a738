// Stand-in for Minecraft's ShulkerBullet: only what topsyturvy calls.
package net.minecraft.world.entity.projectile;

public class ShulkerBullet {
}

// Stand-in for Minecraft's Arrow: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.arrow;

public class Arrow {
}

// Stand-in for Minecraft's ThrownTrident: only what topsyturvy calls.
package net.minecraft.world.entity.projectile.arrow;

public class ThrownTrident {
}

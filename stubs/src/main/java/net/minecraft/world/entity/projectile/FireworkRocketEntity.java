// Stand-in for Minecraft's FireworkRocketEntity: only what topsyturvy calls.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity {
}

// Stand-in for Minecraft's LivingEntity: only what topsyturvy calls.
package net.minecraft.world.entity;

public class LivingEntity {
}

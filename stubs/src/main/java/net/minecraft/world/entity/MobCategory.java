// Stand-in for Minecraft's MobCategory: only what topsyturvy calls.
package net.minecraft.world.entity;

public class MobCategory {
}

// Stand-in for Minecraft's AABB: only what topsyturvy calls.
package net.minecraft.world.phys;

public class AABB {
}

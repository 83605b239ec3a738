// Stand-in for Minecraft's Vec3: only what topsyturvy calls.
package net.minecraft.world.phys;

public class Vec3 {
}

// Stand-in for Minecraft's ParticleTypes: only what topsyturvy calls.
package net.minecraft.core.particles;

public class ParticleTypes {
}

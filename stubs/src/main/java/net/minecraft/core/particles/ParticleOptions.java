// Stand-in for Minecraft's ParticleOptions: only what topsyturvy calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}

// Stand-in for Minecraft's BlockParticleOption: only what topsyturvy calls.
package net.minecraft.core.particles;

public class BlockParticleOption {
}

// Stand-in for Minecraft's ParticleTypes: only what topsyturvy calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {
    }

    /**
     * Unregistered bare instances, unlike Minecraft, which registers each particle type.
     */
    public static final SimpleParticleType SMOKE = new SimpleParticleType();
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType();
    public static final SimpleParticleType LAVA = new SimpleParticleType();
    public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
}

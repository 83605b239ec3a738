// Stand-in for Minecraft's BadOmenMobEffect: only what topsyturvy calls.
package net.minecraft.world.effect;

public class BadOmenMobEffect extends MobEffect {
    public BadOmenMobEffect(MobEffectCategory category) {
        super(category);
    }
}

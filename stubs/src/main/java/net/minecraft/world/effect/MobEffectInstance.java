// Stand-in for Minecraft's MobEffectInstance: only what topsyturvy calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
}

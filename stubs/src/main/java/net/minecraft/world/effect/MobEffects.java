// Stand-in for Minecraft's MobEffects: only what topsyturvy calls.
package net.minecraft.world.effect;

public class MobEffects {
}

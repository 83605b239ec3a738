// Stand-in for Minecraft's MobEffect: only what topsyturvy calls.
package net.minecraft.world.effect;

public class MobEffect {
}

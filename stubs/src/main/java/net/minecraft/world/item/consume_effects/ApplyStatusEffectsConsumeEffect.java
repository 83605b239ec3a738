// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: only what topsyturvy calls.
package net.minecraft.world.item.consume_effects;

public class ApplyStatusEffectsConsumeEffect {
}

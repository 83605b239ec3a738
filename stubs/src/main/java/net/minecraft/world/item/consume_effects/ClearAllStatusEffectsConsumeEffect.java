// Stand-in for Minecraft's ClearAllStatusEffectsConsumeEffect: only what topsyturvy calls.
package net.minecraft.world.item.consume_effects;

public class ClearAllStatusEffectsConsumeEffect {
}

// Stand-in for Minecraft's InsideBlockEffectApplier: only what topsyturvy calls.
package net.minecraft.world.entity;

public class InsideBlockEffectApplier {
}

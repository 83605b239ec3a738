// Stand-in for Minecraft's InsideBlockEffectType: only what topsyturvy calls.
package net.minecraft.world.entity;

public class InsideBlockEffectType {
}

// Stand-in for Minecraft's InsideBlockEffectType: only what topsyturvy calls.
package net.minecraft.world.entity;

public enum InsideBlockEffectType {
    CLEAR_FREEZE,
    LAVA_IGNITE,
    EXTINGUISH
}

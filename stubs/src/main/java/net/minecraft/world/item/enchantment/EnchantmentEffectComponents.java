// Stand-in for Minecraft's EnchantmentEffectComponents: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentEffectComponents {
}

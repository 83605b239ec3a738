// Stand-in for Minecraft's EnchantmentHelper: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}

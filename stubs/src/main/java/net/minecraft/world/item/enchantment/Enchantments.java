// Stand-in for Minecraft's Enchantments: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

public class Enchantments {
}

// Stand-in for Minecraft's Enchantment: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}

// Stand-in for Minecraft's EnchantmentMenu: only what topsyturvy calls.
package net.minecraft.world.inventory;

public class EnchantmentMenu {
}

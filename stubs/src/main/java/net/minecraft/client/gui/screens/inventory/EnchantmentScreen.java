// Stand-in for Minecraft's EnchantmentScreen: only what topsyturvy calls.
package net.minecraft.client.gui.screens.inventory;

public class EnchantmentScreen {
}

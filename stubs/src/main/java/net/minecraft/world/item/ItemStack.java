// Stand-in for Minecraft's ItemStack: only what topsyturvy calls.
package net.minecraft.world.item;

public class ItemStack {
}

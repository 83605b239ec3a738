// Stand-in for Minecraft's ItemCost: only what topsyturvy calls.
package net.minecraft.world.item.trading;

public class ItemCost {
}

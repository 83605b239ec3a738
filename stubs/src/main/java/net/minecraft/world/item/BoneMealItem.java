// Stand-in for Minecraft's BoneMealItem: only what topsyturvy calls.
package net.minecraft.world.item;

public class BoneMealItem {
}

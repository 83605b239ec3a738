// Stand-in for Minecraft's Ingredient: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
}

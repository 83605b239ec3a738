// Stand-in for Minecraft's AbstractIngredient: only what topsyturvy calls.
package net.minecraftforge.common.crafting.ingredients;

public class AbstractIngredient {
}

// Stand-in for Minecraft's IIngredientSerializer: only what topsyturvy calls.
package net.minecraftforge.common.crafting.ingredients;

public class IIngredientSerializer {
}

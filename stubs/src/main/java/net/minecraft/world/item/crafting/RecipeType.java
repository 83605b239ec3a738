// Stand-in for Minecraft's RecipeType: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public class RecipeType {
}

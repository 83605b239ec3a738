// Stand-in for Minecraft's RecipeManager: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public class RecipeManager {
}

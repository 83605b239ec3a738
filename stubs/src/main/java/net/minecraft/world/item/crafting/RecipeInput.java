// Stand-in for Minecraft's RecipeInput: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}

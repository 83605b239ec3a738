// Stand-in for Minecraft's RecipeType: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<Recipe<SingleRecipeInput>> SMELTING = new RecipeType<>();
}

// Stand-in for Minecraft's RecipeManager: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import net.minecraft.world.level.Level;

/** Recipes are data the stand-in does not load, so no recipe is ever found. */
public class RecipeManager {
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(
            RecipeType<T> type, I input, Level level) {
        return Optional.empty();
    }
}

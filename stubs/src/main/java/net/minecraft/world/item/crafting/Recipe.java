// Stand-in for Minecraft's Recipe: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface Recipe<T extends RecipeInput> {
    ItemStack assemble(T input);
}

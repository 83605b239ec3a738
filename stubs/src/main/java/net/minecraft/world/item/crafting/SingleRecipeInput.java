// Stand-in for Minecraft's SingleRecipeInput: only what topsyturvy calls.
package net.minecraft.world.item.crafting;

public class SingleRecipeInput {
}

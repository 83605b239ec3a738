// Stand-in for Minecraft's FoodData: only what topsyturvy calls.
package net.minecraft.world.food;

public class FoodData {
}

// Stand-in for Minecraft's FoodProperties: only what topsyturvy calls.
package net.minecraft.world.food;

public class FoodProperties {
}

// Stand-in for Minecraft's FoodProperties: only what topsyturvy calls.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}

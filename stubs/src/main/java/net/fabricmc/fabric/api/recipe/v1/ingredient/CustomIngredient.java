// Stand-in for Fabric's CustomIngredient: only what topsyturvy calls.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

public class CustomIngredient {
}

// Stand-in for Fabric's CustomIngredientSerializer: only what topsyturvy calls.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

public class CustomIngredientSerializer {
}

// Stand-in for NeoForge's IngredientType: only what topsyturvy calls.
package net.neoforged.neoforge.common.crafting;

public class IngredientType {
}

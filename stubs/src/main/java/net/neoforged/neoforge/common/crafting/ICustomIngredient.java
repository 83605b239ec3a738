// Stand-in for NeoForge's ICustomIngredient: only what topsyturvy calls.
package net.neoforged.neoforge.common.crafting;

public class ICustomIngredient {
}

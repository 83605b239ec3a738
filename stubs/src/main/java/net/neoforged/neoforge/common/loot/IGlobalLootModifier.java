// Stand-in for NeoForge's IGlobalLootModifier: only what topsyturvy calls.
package net.neoforged.neoforge.common.loot;

public class IGlobalLootModifier {
}

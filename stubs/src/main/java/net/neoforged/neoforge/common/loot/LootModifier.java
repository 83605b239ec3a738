// Stand-in for NeoForge's LootModifier: only what topsyturvy calls.
package net.neoforged.neoforge.common.loot;

public class LootModifier {
}

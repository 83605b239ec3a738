// Stand-in for Minecraft's LootModifier: only what topsyturvy calls.
package net.minecraftforge.common.loot;

public class LootModifier {
}

// Stand-in for Minecraft's IGlobalLootModifier: only what topsyturvy calls.
package net.minecraftforge.common.loot;

public class IGlobalLootModifier {
}

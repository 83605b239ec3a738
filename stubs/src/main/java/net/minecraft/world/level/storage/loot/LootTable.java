// Stand-in for Minecraft's LootTable: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}

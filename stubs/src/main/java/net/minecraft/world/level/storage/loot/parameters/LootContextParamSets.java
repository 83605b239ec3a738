// Stand-in for Minecraft's LootContextParamSets: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
}

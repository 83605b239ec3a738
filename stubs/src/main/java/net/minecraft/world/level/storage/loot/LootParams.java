// Stand-in for Minecraft's LootParams: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot;

public class LootParams {
}

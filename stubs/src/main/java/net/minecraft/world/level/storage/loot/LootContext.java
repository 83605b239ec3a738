// Stand-in for Minecraft's LootContext: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}

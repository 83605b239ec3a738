// Stand-in for Minecraft's LootItemCondition: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
}

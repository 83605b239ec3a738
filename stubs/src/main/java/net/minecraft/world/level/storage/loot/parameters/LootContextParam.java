// Stand-in for Minecraft's LootContextParam: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.parameters;

/** The key of one value a loot roll is given. */
public final class LootContextParam<T> {
    LootContextParam(String name) {
    }
}

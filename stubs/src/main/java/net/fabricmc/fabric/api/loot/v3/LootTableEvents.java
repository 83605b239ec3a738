// Stand-in for Fabric's LootTableEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.loot.v3;

public class LootTableEvents {
}

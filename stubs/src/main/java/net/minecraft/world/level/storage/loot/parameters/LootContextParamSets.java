// Stand-in for Minecraft's LootContextParamSets: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    private LootContextParamSets() {
    }

    public static final LootContextParamSet BLOCK = new LootContextParamSet();
    public static final LootContextParamSet ENTITY = new LootContextParamSet();
}

// Stand-in for Minecraft's LootContextParamSet: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.parameters;

/** The kind of loot roll; the stand-in checks no required parameters. */
public final class LootContextParamSet {
    LootContextParamSet() {
    }
}

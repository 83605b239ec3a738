// Stand-in for Minecraft's CauldronBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class CauldronBlock extends Block {
    CauldronBlock() {
    }

    protected static boolean shouldHandlePrecipitation(Level level, Biome.Precipitation precipitation) {
        return false;
    }
}

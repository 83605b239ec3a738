// Stand-in for Minecraft's LevelReader: only what topsyturvy calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockGetter {
    DimensionType dimensionType();

    EnvironmentAttributeSystem environmentAttributes();

    /**
     * Abstract in this stub; Minecraft's default passes the level's sky darkening to the
     * two-argument form.
     */
    int getMaxLocalRawBrightness(BlockPos pos);

    int getMaxLocalRawBrightness(BlockPos pos, int skyDarken);

    float getPathfindingCostFromLightLevels(BlockPos pos);
}

// Stand-in for Minecraft's AbstractBedBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.Property;

import org.jspecify.annotations.Nullable;

public abstract class AbstractBedBlock extends HorizontalDirectionalBlock {
    protected AbstractBedBlock(Map<Property<?>, Comparable<?>> defaults) {
        super(defaults);
    }

    /** The stand-in's levels carry no bed rule. */
    public @Nullable BedRule getBedRule(Level level, BlockPos pos) {
        return null;
    }
}

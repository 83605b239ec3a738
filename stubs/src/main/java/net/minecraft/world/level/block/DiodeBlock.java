// Stand-in for Minecraft's DiodeBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class DiodeBlock extends HorizontalDirectionalBlock {
    /**
     * This stub's own instance; Minecraft reuses the shared BlockStateProperties.POWERED.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    protected DiodeBlock(Map<Property<?>, Comparable<?>> defaults) {
        super(defaults);
    }
}

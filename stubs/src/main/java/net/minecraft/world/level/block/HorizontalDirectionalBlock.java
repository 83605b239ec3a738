// Stand-in for Minecraft's HorizontalDirectionalBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * Unlike Minecraft's, this FACING does not refuse UP or DOWN.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

    protected HorizontalDirectionalBlock(Map<Property<?>, Comparable<?>> defaults) {
        super(defaults);
    }
}

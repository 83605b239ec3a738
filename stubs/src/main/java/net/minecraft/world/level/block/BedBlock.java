// Stand-in for Minecraft's BedBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends AbstractBedBlock {
    public static final EnumProperty<BedPart> PART = EnumProperty.create("part", BedPart.class);

    BedBlock() {
        // No occupied property here, unlike Minecraft's bed states.
        super(Map.of(FACING, Direction.NORTH, PART, BedPart.FOOT));
    }
}

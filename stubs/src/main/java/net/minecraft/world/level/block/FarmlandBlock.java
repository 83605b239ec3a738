// Stand-in for Minecraft's FarmlandBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmlandBlock extends Block {
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);

    FarmlandBlock() {
        super(Map.of(MOISTURE, 0));
    }
}

// Stand-in for Minecraft's RedstoneTorchBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneTorchBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    RedstoneTorchBlock() {
        super(Map.of(LIT, true));
    }
}

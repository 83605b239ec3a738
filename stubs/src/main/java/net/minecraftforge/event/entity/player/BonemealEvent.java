// Stand-in for Forge's BonemealEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/**
 * Carries a bonemeal use: the level, position, block state and stack; its bus is cancellable.
 */
public final class BonemealEvent {
    public static final CancellableEventBus<BonemealEvent> BUS = new CancellableEventBus<>();

    private final Level level;
    private final BlockPos pos;
    private final BlockState block;
    private final ItemStack stack;

    public BonemealEvent(Level level, BlockPos pos, BlockState block, ItemStack stack) {
        this.level = level;
        this.pos = pos;
        this.block = block;
        this.stack = stack;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getBlock() {
        return block;
    }

    public ItemStack getStack() {
        return stack;
    }
}

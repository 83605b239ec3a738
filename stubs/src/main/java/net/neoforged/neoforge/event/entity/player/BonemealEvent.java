// Stand-in for NeoForge's BonemealEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BonemealEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;
    private final ItemStack stack;
    private final boolean validBonemealTarget;
    private boolean successful;

    public BonemealEvent(Level level, BlockPos pos, BlockState state, ItemStack stack, boolean validBonemealTarget) {
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.stack = stack;
        this.validBonemealTarget = validBonemealTarget;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public ItemStack getStack() {
        return stack;
    }

    public boolean isValidBonemealTarget() {
        return validBonemealTarget;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}

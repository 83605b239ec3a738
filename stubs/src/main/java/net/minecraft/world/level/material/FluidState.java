// Stand-in for Minecraft's FluidState: only what topsyturvy calls.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/** A fluid with an amount (8 for a source) and whether it is falling. */
public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    int getAmount() {
        return amount;
    }

    boolean falling() {
        return falling;
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.is(tag);
    }

    public boolean isSource() {
        return type.isSource(this);
    }

    public boolean isRandomlyTicking() {
        return false;
    }

    /** The fluid's own height in its block: amount / 9. */
    public float getHeight(BlockGetter level, BlockPos pos) {
        return amount / 9.0F;
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState other && other.type == type && other.amount == amount && other.falling == falling;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, falling);
    }
}

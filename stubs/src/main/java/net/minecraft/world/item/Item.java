// Stand-in for Minecraft's Item: only what topsyturvy calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class Item {
    private final int maxStackSize;
    /** For a tool: the blocks it mines, and how fast; null for anything else. */
    private final @Nullable TagKey<Block> mineable;
    private final float speed;

    public Item(int maxStackSize) {
        this(maxStackSize, null, 1.0F);
    }

    /** A tool: one to a stack, fast and right on the blocks of its tag. */
    public Item(TagKey<Block> mineable, float speed) {
        this(1, mineable, speed);
    }

    private Item(int maxStackSize, @Nullable TagKey<Block> mineable, float speed) {
        this.maxStackSize = maxStackSize;
        this.mineable = mineable;
        this.speed = speed;
    }

    public float getDestroySpeed(BlockState state) {
        return isCorrectToolForDrops(state) ? speed : 1.0F;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return mineable != null && state.is(mineable);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** Stand-in items need no feature flag, so every feature set enables them. */
    public boolean isEnabled(FeatureFlagSet enabledFeatures) {
        return true;
    }

    @Override
    public String toString() {
        var id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}

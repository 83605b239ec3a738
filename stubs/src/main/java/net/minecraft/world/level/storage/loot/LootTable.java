// Stand-in for Minecraft's LootTable: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Function;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

/**
 * A table that yields copies of the stacks it gives for the rolled block state (null when none is
 * given); no pools, no chances.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(state -> List.of());

    private final Function<@Nullable BlockState, List<ItemStack>> items;

    public LootTable(Function<@Nullable BlockState, List<ItemStack>> items) {
        this.items = items;
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (ItemStack stack : items.apply(params.get(LootContextParams.BLOCK_STATE))) out.add(stack.copy());
        return out;
    }
}

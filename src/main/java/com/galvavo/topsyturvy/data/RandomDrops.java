package com.galvavo.topsyturvy.data;

import com.galvavo.topsyturvy.Config;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.GameMasterBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The random block drops and the drop-amount multiplier - both about what broken
 * blocks give back.
 */
public final class RandomDrops {

    /** Operator-only or unobtainable items that are never handed out as random drops. */
    private static final Set<Item> OPERATOR_ONLY = Set.of(Items.AIR, Items.BARRIER,
            Items.LIGHT, Items.STRUCTURE_VOID, Items.KNOWLEDGE_BOOK, Items.DEBUG_STICK,
            Items.COMMAND_BLOCK_MINECART);

    private RandomDrops() {}

    /**
     * Whatever the block rolled, something else drops: per stack slot, a random enabled
     * item, at least one, at most what the slot rolled. With no stack, one random item
     * still drops.
     */
    public static ObjectArrayList<ItemStack> reroll(ObjectArrayList<ItemStack> loot,
            ServerLevel level) {
        ObjectArrayList<ItemStack> rerolled = new ObjectArrayList<>();
        if (loot.isEmpty()) {
            rerolled.add(new ItemStack(randomItem(level)));
            return rerolled;
        }
        for (ItemStack original : loot) {
            ItemStack drop = new ItemStack(randomItem(level));
            // Example: 32 rolled and a random item that stacks to 16 gives 16; an unstackable item
            // gives 1; a rolled count of 0 still gives 1.
            drop.setCount(Math.max(1, Math.min(original.getCount(), drop.getMaxStackSize())));
            rerolled.add(drop);
        }
        return rerolled;
    }

    /**
     * 1..maxMultiplier times the rolled count, repacked into legal stacks. Rolled from
     * the level random.
     */
    public static ObjectArrayList<ItemStack> multiply(ObjectArrayList<ItemStack> loot,
            ServerLevel level) {
        int max = Config.num(Config.MAX_DROP_MULTIPLIER);
        ObjectArrayList<ItemStack> bigger = new ObjectArrayList<>();
        for (ItemStack original : loot) {
            // Empty stacks are dropped from the result, not carried over.
            if (original.isEmpty()) continue;
            // Factor is uniform in 1..max, and nextInt needs max of at least 1. Example: 3 rolled
            // with max 4 gives 3 to 12.
            int remaining = original.getCount() * (1 + level.getRandom().nextInt(max));
            // A cap of at least 1 keeps the loop below finishing.
            int cap = Math.max(1, original.getMaxStackSize());
            while (remaining > 0) {
                // Example: 70 cobblestone with cap 64 becomes stacks of 64 and 6.
                int slice = Math.min(remaining, cap);
                bigger.add(original.copyWithCount(slice));
                remaining -= slice;
            }
        }
        return bigger;
    }

    /**
     * Built from the item registry on first use and never rebuilt afterwards.
     */
    private static List<Item> items;

    private static Item randomItem(ServerLevel level) {
        List<Item> all = items;
        if (all == null) {
            all = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM) {
                if (!OPERATOR_ONLY.contains(item) && !(item instanceof GameMasterBlockItem)) {
                    all.add(item);
                }
            }
            items = all;
        }
        // Skip items whose feature is disabled; after ten misses fall back to a stick.
        for (int attempt = 0; attempt < 10; attempt++) {
            Item candidate = all.get(level.getRandom().nextInt(all.size()));
            if (candidate.isEnabled(level.enabledFeatures())) return candidate;
        }
        return Items.STICK;
    }
}

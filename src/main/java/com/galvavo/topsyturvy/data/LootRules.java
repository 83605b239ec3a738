/*
 * Edits the item list a loot roll produced: apply runs at most one rule from rules and then, for
 * rolls that carry a block state, may multiply the counts through RandomDrops.multiply. rules
 * tries random block drops, the blaze and enderman swap, the crop age flip, and then the gravel
 * and sand edits in that order, and returns at the first that applies. The crop flip rolls the
 * block's own table again, which calls apply again. The thread-local REROLLING flag is set during
 * that roll, so the nested call returns its list untouched and only the outer call multiplies the
 * result.
 */
package com.galvavo.topsyturvy.data;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Rules applied to whatever a loot table rolled: the rules become edits to the table
 * results.
 */
public final class LootRules {

    private LootRules() {}

    /**
     * Identifiers compared with the table id passed to apply; only rolls from these two tables get
     * the item swap.
     */
    private static final Identifier BLAZE =
            Identifier.withDefaultNamespace("entities/blaze");
    private static final Identifier ENDERMAN =
            Identifier.withDefaultNamespace("entities/enderman");

    /** True while re-rolling a flipped crop's own table, so the flip cannot recurse. */
    private static final ThreadLocal<Boolean> REROLLING = ThreadLocal.withInitial(() -> false);

    /** The MODIFY_DROPS entry point: every drop any loot roll produces passes through here. */
    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot,
            LootContext context, Identifier table) {
        // The nested roll made by rerollCropFlipped lands here, and returning it unchanged stops
        // it from being flipped again or multiplied twice.
        if (REROLLING.get()) return loot;
        ObjectArrayList<ItemStack> drops = rules(loot, context, table);
        // Only rolls that carry a block state (block drops) get multiplied.
        if (context.getOptional(LootContextParams.BLOCK_STATE) != null
                && Config.on(Config.RANDOM_DROP_AMOUNT)) {
            // This runs after rules, so the list that gets multiplied is the rerolled, flipped or
            // edited one.
            drops = RandomDrops.multiply(drops, context.getLevel());
        }
        return drops;
    }

    /**
     * Returns the result of the first rule that matches and tries no later rule. Random block
     * drops come first, so while that option is on, block rolls never reach the crop, gravel or
     * sand rules. Some rules edit loot in place and others return a new list.
     */
    private static ObjectArrayList<ItemStack> rules(ObjectArrayList<ItemStack> loot,
            LootContext context, Identifier table) {
        if (context.getOptional(LootContextParams.BLOCK_STATE) != null
                && Config.on(Config.RANDOM_BLOCK_DROPS)) {
            return RandomDrops.reroll(loot, context.getLevel());
        }

        // Either table swaps both items, so a blaze drop of ender pearls would also turn into
        // blaze rods.
        if ((BLAZE.equals(table) || ENDERMAN.equals(table))
                && Config.on(Config.SWAP_BLAZE_ENDERMAN_DROPS)) {
            return swap(loot, Items.BLAZE_ROD, Items.ENDER_PEARL);
        }

        BlockState state = context.getOptional(LootContextParams.BLOCK_STATE);
        // Rolls without a block state, such as entity drops that are not from these two tables,
        // leave here unchanged.
        if (state == null) return loot;

        if (state.is(TopsyTurvy.INVERTED_CROPS) && Config.on(Config.INVERTED_CROP_DROPS)) {
            return rerollCropFlipped(loot, context, state);
        }

        // Each flint stack becomes a single gravel, whatever its count.
        if (state.is(Blocks.GRAVEL) && Config.on(Config.GRAVEL_NO_FLINT)) {
            for (int i = 0; i < loot.size(); i++) {
                if (loot.get(i).is(Items.FLINT)) loot.set(i, new ItemStack(Items.GRAVEL));
            }
        } else if ((state.is(Blocks.SAND) || state.is(Blocks.RED_SAND))
                && Config.on(Config.SAND_DROPS_FLINT)
                && !hasSilkTouch(context)
                && context.getRandom().nextDouble() < Config.num(Config.SAND_FLINT_CHANCE)) {
            // One random roll decides for the whole break, not one per stack, and it is only drawn
            // without silk touch. When it passes, every sand or red sand stack becomes one flint.
            // With a chance of 0.25, about one break in four gives flint.
            for (int i = 0; i < loot.size(); i++) {
                if (loot.get(i).is(Items.SAND) || loot.get(i).is(Items.RED_SAND)) {
                    loot.set(i, new ItemStack(Items.FLINT));
                }
            }
        }
        return loot;
    }

    /**
     * Exchanges the two items in place and keeps each stack's count and position, so 3 blaze rods
     * become 3 ender pearls. The new stacks are built from the item alone and carry none of the
     * old stack's components.
     */
    private static ObjectArrayList<ItemStack> swap(ObjectArrayList<ItemStack> loot,
            Item first, Item second) {
        for (int i = 0; i < loot.size(); i++) {
            ItemStack stack = loot.get(i);
            if (stack.is(first)) {
                loot.set(i, new ItemStack(second, stack.getCount()));
            } else if (stack.is(second)) {
                loot.set(i, new ItemStack(first, stack.getCount()));
            }
        }
        return loot;
    }

    /** Sand behaves vanilla under silk touch: no flint, no surprise. */
    private static boolean hasSilkTouch(LootContext context) {
        // A roll with no tool, such as one caused by an explosion, counts as having no silk touch.
        ItemInstance tool = context.getOptional(LootContextParams.TOOL);
        if (tool == null) return false;
        // Both lookups throw if the enchantment registry or the silk touch entry is missing from
        // the level's registries.
        Holder<Enchantment> silk = context.getLevel().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH);
        return EnchantmentHelper.getItemEnchantmentLevel(silk, tool) > 0;
    }

    /**
     * The flip: a crop drops its own table as if its age were flipped - a mature crop
     * drops as the youngest stage, any other stage drops as mature.
     */
    @SuppressWarnings("deprecation")
    private static ObjectArrayList<ItemStack> rerollCropFlipped(ObjectArrayList<ItemStack> loot,
            LootContext context, BlockState state) {
        IntegerProperty age = ageOf(state);
        Optional<ResourceKey<LootTable>> directKey = state.getBlock().getLootTable();
        // Blocks without an integer age property or without a loot table keep the drops they
        // already rolled.
        if (age == null || directKey.isEmpty()) return loot;

        // For an age of 0 to 7, min is 0 and max is 7, so a state at 7 drops as 0 and a state at
        // any of 0 to 6 drops as 7.
        int min = age.getPossibleValues().stream().mapToInt(Integer::intValue).min().orElse(0);
        int max = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(0);
        BlockState flipped = state.setValue(age,
                state.getValue(age) >= max ? min : max);

        ServerLevel level = context.getLevel();
        // Copies the original roll's parameters and only replaces the block state. TOOL is a
        // required parameter of the BLOCK set, so a missing tool becomes the empty stack.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN,
                        context.getOptional(LootContextParams.ORIGIN))
                .withParameter(LootContextParams.TOOL,
                        orEmpty(context.getOptional(LootContextParams.TOOL)))
                .withParameter(LootContextParams.BLOCK_STATE, flipped)
                .withOptionalParameter(LootContextParams.THIS_ENTITY,
                        context.getOptional(LootContextParams.THIS_ENTITY))
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY,
                        context.getOptional(LootContextParams.BLOCK_ENTITY))
                .withOptionalParameter(LootContextParams.EXPLOSION_RADIUS,
                        context.getOptional(LootContextParams.EXPLOSION_RADIUS))
                .create(LootContextParamSets.BLOCK);
        // The finally block clears the flag even if the roll throws, so later rolls on this thread
        // are not skipped.
        REROLLING.set(true);
        try {
            // The new roll's list replaces loot completely, and the original drops are discarded.
            return level.getServer().reloadableRegistries()
                    .getLootTable(directKey.get()).getRandomItems(params);
        } finally {
            REROLLING.set(false);
        }
    }

    private static ItemInstance orEmpty(ItemInstance stack) {
        return stack == null ? ItemStack.EMPTY : stack;
    }

    /**
     * Returns the first integer property named exactly age, matched by name alone, or null when
     * there is none.
     */
    private static IntegerProperty ageOf(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            if (property instanceof IntegerProperty ip && property.getName().equals("age")) {
                return ip;
            }
        }
        return null;
    }
}

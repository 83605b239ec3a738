/*
 * Feeds rolled loot stacks through InvertedLootModifier.apply with a block or entity loot context,
 * then checks the stacks it returns under different Config settings. Block contexts come from
 * block, which fills in the origin, the block state, an optional tool and a table id built from
 * the block. Entity contexts carry no parameters, so the table id alone selects their rule.
 */
package com.galvavo.topsyturvy.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.neoforge.data.InvertedLootModifier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The item rules, as the game hands every roll to the mod's global loot modifier. */
class LootRulesTest extends NeoForgeWorldTest {
    final InvertedLootModifier modifier = new InvertedLootModifier(Optional.empty(), 0);

    /**
     * Returns what the modifier makes of the stacks a block's table rolled; the random seed is
     * fixed, so repeated runs roll alike.
     */
    private ObjectArrayList<ItemStack> block(BlockState state, ItemStack tool, ItemStack... rolled) {
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, new Vec3(0, 64, 0))
                .withParameter(LootContextParams.BLOCK_STATE, state)
                .withOptionalParameter(LootContextParams.TOOL, tool)
                .create(LootContextParamSets.BLOCK);
        return modifier.apply(ObjectArrayList.of(rolled), new LootContext(params, RandomSource.create(7),
                Identifier.withDefaultNamespace("blocks/" + state.getBlock())));
    }

    @Test
    void gravelLosesItsFlintAndSandGivesFlintUnlessSilkTouched() {
        // Gravel that rolled flint gives gravel back.
        assertTrue(block(Blocks.GRAVEL.defaultBlockState(), null, new ItemStack(Items.FLINT)).getFirst().is(Items.GRAVEL));
        Config.SAND_FLINT_CHANCE.set(1.0);
        assertTrue(block(Blocks.SAND.defaultBlockState(), null, new ItemStack(Items.SAND)).getFirst().is(Items.FLINT));
        Registry<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // Silk touch must exist in the level's enchantment registry before a stack can be
        // enchanted with it.
        Registry.register(enchantments, Enchantments.SILK_TOUCH, new Enchantment(Set.of()));
        ItemStack silk = new ItemStack(Items.IRON_SHOVEL);
        silk.enchant(enchantments.getOrThrow(Enchantments.SILK_TOUCH), 1);
        // Even at chance 1.0, a silk-touch shovel keeps sand as sand; at chance 0.0, sand stays
        // sand without any tool.
        assertTrue(block(Blocks.SAND.defaultBlockState(), silk, new ItemStack(Items.SAND)).getFirst().is(Items.SAND));
        Config.SAND_FLINT_CHANCE.set(0.0);
        assertTrue(block(Blocks.SAND.defaultBlockState(), null, new ItemStack(Items.SAND)).getFirst().is(Items.SAND));
    }

    @Test
    void blazesAndEndermenSwapDrops() {
        LootParams params = new LootParams.Builder(level).create(LootContextParamSets.ENTITY);
        // Two blaze rods become ender pearls, with the count of 2 carried over; the entities/blaze
        // id alone selects this rule.
        ObjectArrayList<ItemStack> drops = modifier.apply(ObjectArrayList.of(new ItemStack(Items.BLAZE_ROD, 2)),
                new LootContext(params, RandomSource.create(1), Identifier.withDefaultNamespace("entities/blaze")));
        assertTrue(drops.getFirst().is(Items.ENDER_PEARL));
        assertEquals(2, drops.getFirst().getCount());
    }

    @Test
    void cropsDropAsIfTheirAgeWereFlipped() {
        // Binds a wheat table under the loot table key: age 7 yields wheat plus two seeds, and any
        // other age one seed, so the crop rule is checked against this table.
        level.getServer().reloadableRegistries().bind(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.withDefaultNamespace("blocks/wheat")), new LootTable(state -> state.getValue(CropBlock.AGE) == 7
                        ? List.of(new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS, 2)) : List.of(new ItemStack(Items.WHEAT_SEEDS))));
        BlockState ripe = ((CropBlock) Blocks.WHEAT).getStateForAge(7);
        ObjectArrayList<ItemStack> drops = block(ripe, ItemStack.EMPTY, new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS, 2));
        // Ripe wheat comes back as one seed stack, which is what the table gives an unripe crop,
        // while a crop at age 3 comes back with wheat first.
        assertEquals(1, drops.size());
        assertTrue(drops.getFirst().is(Items.WHEAT_SEEDS));
        assertTrue(block(((CropBlock) Blocks.WHEAT).getStateForAge(3), ItemStack.EMPTY, new ItemStack(Items.WHEAT_SEEDS))
                .getFirst().is(Items.WHEAT));
        Config.INVERTED_CROP_DROPS.set(false);
        // With the crop setting off, both vanilla stacks remain.
        assertEquals(2, block(ripe, ItemStack.EMPTY, new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS, 2)).size());
    }

    @Test
    void randomDropsWinOverTheBlockRulesAndTheMultiplierComesLast() {
        Config.RANDOM_BLOCK_DROPS.set(true);
        // With random drops on, three flint from gravel become a single stack that is either not
        // gravel or holds more than one item, so the gravel rule did not just turn it into one
        // gravel.
        ObjectArrayList<ItemStack> random = block(Blocks.GRAVEL.defaultBlockState(), null, new ItemStack(Items.FLINT, 3));
        assertEquals(1, random.size());
        assertTrue(!random.getFirst().is(Items.GRAVEL) || random.getFirst().getCount() > 1);
        Config.RANDOM_BLOCK_DROPS.set(false);
        Config.RANDOM_DROP_AMOUNT.set(true);
        Config.MAX_DROP_MULTIPLIER.set(4);
        int total = 0;
        // Two single flint stacks still become gravel under the multiplier, and the total must lie
        // between 2, with both left at one, and 8, with both at the maximum of 4.
        for (ItemStack stack : block(Blocks.GRAVEL.defaultBlockState(), null, new ItemStack(Items.FLINT, 1), new ItemStack(Items.FLINT, 1))) {
            assertTrue(stack.is(Items.GRAVEL));
            total += stack.getCount();
        }
        assertTrue(total >= 2 && total <= 8, "total " + total);
        // Only block drops are multiplied.
        LootParams params = new LootParams.Builder(level).create(LootContextParamSets.ENTITY);
        // String dropped by a spider in an entity context keeps its count of 1, even with the
        // multiplier at 4.
        assertEquals(1, modifier.apply(ObjectArrayList.of(new ItemStack(Items.STRING)),
                new LootContext(params, RandomSource.create(1), Identifier.withDefaultNamespace("entities/spider"))).getFirst().getCount());
    }
}

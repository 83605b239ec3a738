/*
 * Global loot modifier that rewrites drops after a loot table has rolled, using the queried table
 * id and the broken block's state, with each rule gated by its own config toggle. The rules are
 * checked in order: blaze/enderman swap, crop reroll, then gravel or sand. The first match
 * returns, and only the crop rule builds a new list instead of editing the one passed in.
 */
package com.galvavo.topsyturvy.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.LootModifier;

public class InvertedLootModifier extends LootModifier {

	/**
	 * Only the shared conditions and priority are decoded, because this modifier has no settings
	 * of its own.
	 */
	public static final MapCodec<InvertedLootModifier> CODEC = RecordCodecBuilder.mapCodec(i ->
			codecStart(i)
					.apply(i, InvertedLootModifier::new));

	private static final Identifier BLAZE = Identifier.withDefaultNamespace("entities/blaze");
	private static final Identifier ENDERMAN = Identifier.withDefaultNamespace("entities/enderman");

	public InvertedLootModifier(Optional<Holder<LootItemCondition>> conditions, int priority) {
		super(conditions, priority);
	}

	@Override
	public MapCodec<? extends LootModifier> codec() {
		return TopsyTurvy.INVERTED_LOOT.get();
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
			LootContext context) {
		// Entity tables are recognised by id alone, before any block state is read.
		Identifier table = context.getQueriedLootTableId();
		// Blaze and enderman drops trade places
		if ((BLAZE.equals(table) || ENDERMAN.equals(table))
				&& Config.on(Config.SWAP_BLAZE_ENDERMAN_DROPS)) {
			return swap(generatedLoot, Items.BLAZE_ROD, Items.ENDER_PEARL);
		}

		BlockState state = context.getOptional(LootContextParams.BLOCK_STATE);
		// Drops with no block state, such as mob drops that matched neither entity table, pass
		// through unchanged.
		if (state == null) {
			return generatedLoot;
		}

		// Crops return here because their drops are replaced as a whole, so the gravel and sand
		// rules never see them.
		if (state.is(TopsyTurvy.INVERTED_CROPS) && Config.on(Config.INVERTED_CROP_DROPS)) {
			return rerollCropFlipped(generatedLoot, context, state);
		}

		if (state.is(Blocks.GRAVEL) && Config.on(Config.GRAVEL_NO_FLINT)) {
			// Each flint stack becomes a single gravel, whatever its original count.
			for (int i = 0; i < generatedLoot.size(); i++) {
				if (generatedLoot.get(i).is(Items.FLINT)) {
					generatedLoot.set(i, new ItemStack(Items.GRAVEL));
				}
			}
		} else if ((state.is(Blocks.SAND) || state.is(Blocks.RED_SAND))
				&& Config.on(Config.SAND_DROPS_FLINT) && !hasSilkTouch(context)
				&& context.getRandom().nextDouble() < Config.num(Config.SAND_FLINT_CHANCE)) {
			// The chance is rolled once per break, and silk touch skips it. One success turns
			// every sand or red sand stack into a single flint. With a chance of 0.1, about one
			// break in ten yields flint.
			for (int i = 0; i < generatedLoot.size(); i++) {
				if (generatedLoot.get(i).is(Items.SAND)
						|| generatedLoot.get(i).is(Items.RED_SAND)) {
					generatedLoot.set(i, new ItemStack(Items.FLINT));
				}
			}
		}

		return generatedLoot;
	}

	private static ObjectArrayList<ItemStack> swap(ObjectArrayList<ItemStack> loot, Item first,
			Item second) {
		// Counts are kept, so 2 blaze rods become 2 ender pearls. The new stacks carry over no
		// other data from the old ones, and any other stacks are left alone.
		for (int i = 0; i < loot.size(); i++) {
			ItemStack item = loot.get(i);
			if (item.is(first)) {
				loot.set(i, new ItemStack(second, item.getCount()));
			} else if (item.is(second)) {
				loot.set(i, new ItemStack(first, item.getCount()));
			}
		}
		return loot;
	}

	private static boolean hasSilkTouch(LootContext context) {
		// With no tool in the context the answer is false. Otherwise silk touch is looked up in
		// the level's enchantment registry, and any level above zero counts.
		ItemInstance tool = context.getOptional(LootContextParams.TOOL);
		if (tool == null) {
			return false;
		}
		var registry = context.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
		var silkTouch = registry.getOrThrow(Enchantments.SILK_TOUCH);
		return tool.getEnchantmentLevel(silkTouch) > 0;
	}

	/**
	 * Reroll a crop's drops with its age flipped: a fully grown crop drops as if at its lowest age,
	 * any younger crop as if fully grown.
	 */
	private static ObjectArrayList<ItemStack> rerollCropFlipped(ObjectArrayList<ItemStack> original,
			LootContext context, BlockState state) {
		// Blocks with no integer age property, or with no loot table, keep their original drops.
		var ageProp = ageOf(state);
		var tableId = state.getBlock().getLootTable();
		if (ageProp == null || tableId.isEmpty()) {
			return original;
		}
		// The bounds come from the property's allowed values. For example, wheat has ages 0 to 7,
		// so age 7 rerolls as age 0 and ages 0 through 6 reroll as age 7.
		int min = ageProp.getPossibleValues().stream().mapToInt(Integer::intValue).min()
				.orElse(0);
		int max = ageProp.getPossibleValues().stream().mapToInt(Integer::intValue).max()
				.orElse(0);
		int age = state.getValue(ageProp);
		BlockState flipped = state.setValue(ageProp, (age >= max) ? min : max);

		ServerLevel level = context.getLevel();
		// The new context copies origin, tool, entity, block entity and explosion radius from the
		// original. A missing tool is replaced by an empty stack because the block parameter set
		// requires one.
		LootParams.Builder builder = new LootParams.Builder(level)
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
						context.getOptional(LootContextParams.EXPLOSION_RADIUS));
		LootParams params = builder.create(LootContextParamSets.BLOCK);

		ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
		// Raw generation runs the table without global modifiers, so this modifier is not applied
		// again to its own reroll.
		level.getServer().reloadableRegistries().getLootTable(tableId.get())
				.getRandomItemsRaw(params, out::add);
		return out;
	}

	private static ItemInstance orEmpty(ItemInstance stack) {
		return stack == null ? ItemStack.EMPTY : stack;
	}

	private static IntegerProperty ageOf(BlockState state) {
		for (Property<?> prop : state.getProperties()) {
			// Properties are matched by name, so any integer property called "age" counts, and the
			// first one found is used.
			if (prop instanceof IntegerProperty ip && prop.getName().equals("age")) {
				return ip;
			}
		}
		return null;
	}
}

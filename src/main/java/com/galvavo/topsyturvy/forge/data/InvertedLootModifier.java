/*
 * A Forge global loot modifier that passes each generated loot list to LootRules, along with its
 * loot context and the ID of the queried table. The list LootRules returns becomes the final
 * drops. The codec adds nothing beyond the base conditions from codecStart, so the modifier's JSON
 * holds only those conditions.
 */
package com.galvavo.topsyturvy.forge.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.data.LootRules;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * Global loot modifier that hands the generated loot to the shared {@link LootRules}.
 */
public class InvertedLootModifier extends LootModifier {

    public static final MapCodec<InvertedLootModifier> CODEC = RecordCodecBuilder.mapCodec(i -> codecStart(i)
            .apply(i, InvertedLootModifier::new));

    /**
     * The LootModifier base checks these conditions before doApply is reached.
     */
    public InvertedLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(LootTable table, ObjectArrayList<ItemStack> loot, LootContext context) {
        // The table is identified by the context's queried ID, and whatever list comes back
        // replaces the loot for this roll.
        return LootRules.apply(loot, context, context.getQueriedLootTableId());
    }
}

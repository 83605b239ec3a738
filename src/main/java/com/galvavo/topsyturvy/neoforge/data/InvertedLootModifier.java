/*
 * A global loot modifier that passes each loot roll it applies to through LootRules. It adds no
 * fields of its own, and its codec is registered in TopsyTurvyNeoForge.
 */
package com.galvavo.topsyturvy.neoforge.data;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.topsyturvy.data.LootRules;
import com.galvavo.topsyturvy.neoforge.TopsyTurvyNeoForge;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.LootModifier;

// Hands generated loot to the shared LootRules; the JSON conditions are checked by LootModifier before doApply.
public class InvertedLootModifier extends LootModifier {

    /**
     * codecStart provides the conditions and priority that the constructor takes, so the JSON
     * needs nothing more.
     */
    public static final MapCodec<InvertedLootModifier> CODEC = RecordCodecBuilder.mapCodec(i ->
            codecStart(i).apply(i, InvertedLootModifier::new));

    public InvertedLootModifier(Optional<Holder<LootItemCondition>> conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    public MapCodec<? extends LootModifier> codec() {
        // This returns the registered entry, so serialization identifies this modifier type by its
        // registry name.
        return TopsyTurvyNeoForge.INVERTED_LOOT.get();
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The queried table id tells LootRules which table made this loot, and the list it returns
        // replaces generatedLoot.
        return LootRules.apply(generatedLoot, context, context.getQueriedLootTableId());
    }
}

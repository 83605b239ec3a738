// Stand-in for Forge's IGlobalLootModifier: only what topsyturvy calls.
package net.minecraftforge.common.loot;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public interface IGlobalLootModifier {
    /** What the game calls with every roll a loot table makes. */
    ObjectArrayList<ItemStack> apply(LootTable table, ObjectArrayList<ItemStack> loot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}

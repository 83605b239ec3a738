// Stand-in for Forge's IGlobalLootModifier: only what topsyturvy calls.
package net.minecraftforge.common.loot;

import com.mojang.serialization.MapCodec;

public interface IGlobalLootModifier {
    MapCodec<? extends IGlobalLootModifier> codec();
}

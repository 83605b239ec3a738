// Stand-in for Minecraft's EnchantmentTags: only what topsyturvy calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    private EnchantmentTags() {
    }

    public static final TagKey<Enchantment> PREVENTS_ICE_MELTING =
            TagKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("prevents_ice_melting"));
}

// Stand-in for Minecraft's Enchantment: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;

/** A data-driven enchantment: the effect components it carries (e.g. PREVENT_EQUIPMENT_DROP). */
public record Enchantment(Set<DataComponentType<?>> effects) {
}

// Stand-in for Minecraft's ItemEnchantments: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

/** The enchantments on one stack, with their levels. */
public final class ItemEnchantments {
    private final Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return Set.copyOf(levels.keySet());
    }

    public void set(Holder<Enchantment> enchantment, int level) {
        // Levels are not capped here; Minecraft's mutable form caps a set level at 255.
        if (level <= 0) levels.remove(enchantment);
        else levels.put(enchantment, level);
    }

    public void putAll(ItemEnchantments other) {
        levels.putAll(other.levels);
    }
}

// Stand-in for Minecraft's EnchantmentHelper: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** Whether any enchantment on the stack carries the effect component. */
    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        for (Holder<Enchantment> enchantment : stack.getEnchantments().keySet()) {
            if (enchantment.value().effects().contains(effect)) return true;
        }
        return false;
    }

    /** Whether any enchantment on the stack is in the tag. */
    public static boolean hasTag(ItemStack stack, TagKey<Enchantment> tag) {
        for (Holder<Enchantment> enchantment : stack.getEnchantments().keySet()) {
            if (enchantment.is(tag)) return true;
        }
        return false;
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemInstance item) {
        return item instanceof ItemStack stack ? stack.getEnchantments().getLevel(enchantment) : 0;
    }
}

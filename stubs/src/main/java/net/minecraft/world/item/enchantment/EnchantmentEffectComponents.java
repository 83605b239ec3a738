// Stand-in for Minecraft's EnchantmentEffectComponents: only what topsyturvy calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.util.Unit;

public final class EnchantmentEffectComponents {
    private EnchantmentEffectComponents() {
    }

    public static final DataComponentType<Unit> PREVENT_EQUIPMENT_DROP =
            new DataComponentType<>("minecraft:prevent_equipment_drop");
}

// Stand-in for Minecraft's BoneMealItem: only what topsyturvy calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BoneMealItem extends Item {
    public BoneMealItem(int maxStackSize) {
        super(maxStackSize);
    }

    /** Growing plants is game logic a stand-in does not run: nothing grows. */
    public static boolean growCrop(ItemStack stack, Level level, BlockPos pos) {
        return false;
    }
}

// Stand-in for Minecraft's BucketItem: only what topsyturvy calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
    public BucketItem(int maxStackSize) {
        super(maxStackSize);
    }

    /** Placing fluid is game logic a stand-in does not run: nothing is placed. */
    public boolean emptyContents(LivingEntity user, Level level, BlockPos pos, BlockHitResult hitResult) {
        return false;
    }
}

/*
 * Flips the bed rule that bed blocks report while the invert-beds option is on, by rewriting the
 * value getBedRule returns after vanilla has worked it out.
 */
package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Inversions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractBedBlock;
import net.minecraft.world.level.block.BedBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Invert the bed rule of beds, flipping where sleeping is allowed. */
@Mixin(AbstractBedBlock.class)
abstract class AbstractBedBlockMixin {

    /**
     * Injecting at RETURN lets vanilla compute its own rule first, so Inversions.invertBedRule
     * always receives the real rule for this level and position.
     */
    @Inject(method = "getBedRule", at = @At("RETURN"), cancellable = true)
    private void topsyturvy$invertBedRule(Level level, BlockPos pos,
                                          CallbackInfoReturnable<BedRule> cir) {
        // The BedBlock check limits the flip to that subclass; any other AbstractBedBlock subclass
        // keeps vanilla's rule even with the option on.
        if ((Object) this instanceof BedBlock && Config.on(Config.INVERT_BEDS))
            cir.setReturnValue(Inversions.invertBedRule(cir.getReturnValue()));
    }
}

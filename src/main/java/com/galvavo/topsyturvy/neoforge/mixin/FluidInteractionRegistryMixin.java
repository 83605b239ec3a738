/*
 * Lets FluidSwap decide fluid interactions before NeoForge's FluidInteractionRegistry does.
 */
package com.galvavo.topsyturvy.neoforge.mixin;

import com.galvavo.topsyturvy.FluidSwap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FluidInteractionRegistry.class)
abstract class FluidInteractionRegistryMixin {

    @Inject(method = "canInteract", at = @At("HEAD"), cancellable = true)
    private static void topsyturvy$swap(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // A null result means FluidSwap makes no decision here, so canInteract runs unchanged.
        Boolean hardened = FluidSwap.interact(level, pos);
        if (hardened != null) {
            // Setting a value at HEAD skips the original method and returns FluidSwap's answer.
            cir.setReturnValue(hardened);
        }
    }
}

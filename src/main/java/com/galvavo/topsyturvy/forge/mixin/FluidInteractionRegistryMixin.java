/*
 * Runs at the start of Forge's FluidInteractionRegistry.canInteract and asks FluidSwap for a
 * verdict on the given level and position first.
 */
package com.galvavo.topsyturvy.forge.mixin;

import com.galvavo.topsyturvy.FluidSwap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidInteractionRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link FluidSwap} decide the result of FluidInteractionRegistry.canInteract. When FluidSwap
 * returns null, Forge's own handling runs unchanged.
 */
@Mixin(FluidInteractionRegistry.class)
abstract class FluidInteractionRegistryMixin {

    @Inject(method = "canInteract", at = @At("HEAD"), cancellable = true)
    private static void topsyturvy$swap(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        Boolean hardened = FluidSwap.interact(level, pos);
        // Setting a return value on this cancellable callback ends canInteract here with that
        // result, whether it is true or false.
        if (hardened != null) cir.setReturnValue(hardened);
    }
}

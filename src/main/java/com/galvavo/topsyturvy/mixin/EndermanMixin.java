package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.EnderRules;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Enderman;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Endermen: water no longer hurts them, and they keep a mob they carry. */
@Mixin(Enderman.class)
abstract class EndermanMixin {

    /**
     * While loveWater() is on, reporting false stops the usual water and rain damage. While it is
     * off, the vanilla answer stands.
     */
    @Inject(method = "isSensitiveToWater", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$likesWater(CallbackInfoReturnable<Boolean> cir) {
        if (EnderRules.loveWater()) cir.setReturnValue(false);
    }

    // Splashes of clean water no longer hurt them either.
    @Inject(method = "hurtWithCleanWater", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$splashIsFine(CallbackInfoReturnable<Boolean> cir) {
        if (EnderRules.loveWater()) cir.setReturnValue(false);
    }

    // An enderman carrying a mob does not despawn.
    @Inject(method = "requiresCustomPersistence", at = @At("RETURN"), cancellable = true)
    private void topsyturvy$keepCarriedMob(CallbackInfoReturnable<Boolean> cir) {
        // Runs at RETURN so that vanilla reasons to persist still count. This only ever adds true
        // and never clears it.
        if (((Enderman) (Object) this).isVehicle()) cir.setReturnValue(true);
    }

    /**
     * Runs at TAIL, so EnderRules.tick sees the state the vanilla server AI step left this tick.
     */
    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void topsyturvy$driesOut(ServerLevel level, CallbackInfo ci) {
        EnderRules.tick(level, (Enderman) (Object) this);
    }

    // Endermen that carry mobs stop picking up blocks.
    @Mixin(targets = "net.minecraft.world.entity.monster.Enderman$EndermanTakeBlockGoal")
    abstract static class TakeBlock {

        /**
         * While carryMobs() is on, the goal never starts, whatever the vanilla checks would say.
         */
        @Inject(method = "canUse", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$mobsNotBlocks(CallbackInfoReturnable<Boolean> cir) {
            if (EnderRules.carryMobs()) cir.setReturnValue(false);
        }
    }
}

/*
 * Adds two rules to every Mob. One makes an enderman report no controlling passenger. The other
 * hands the sun-burn check to Inversions while the night-burn option is on. Each cancels the
 * vanilla method at its head only in its own case; otherwise vanilla runs.
 */
package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Inversions;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enderman;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Two rules that live on the Mob base class. */
@Mixin(Mob.class)
abstract class MobMixin {

    // A mob carried by an enderman never steers it.
    @Inject(method = "getControllingPassenger", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$carriedMobsDontSteer(CallbackInfoReturnable<LivingEntity> cir) {
        // The mixin is merged into Mob, so the cast through Object tests the real entity.
        // Returning null at HEAD skips the vanilla passenger lookup for every enderman.
        if ((Object) this instanceof Enderman) cir.setReturnValue(null);
    }

    @Inject(method = "isSunBurnTick", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$burnAtNight(CallbackInfoReturnable<Boolean> cir) {
        // With the option off, the vanilla sun-burn check runs unchanged.
        if (Config.on(Config.MONSTERS_BURN_AT_NIGHT)) {
            // The result from Inversions replaces the vanilla answer completely, so none of the
            // vanilla daylight checks run.
            cir.setReturnValue(Inversions.burnsTonight((Mob) (Object) this));
        }
    }
}

package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.RandomProjectiles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Every entity that enters the world may be swapped for a replacement; when
 * one is chosen, the original is discarded and the replacement added instead.
 */
@Mixin(ServerLevel.class)
abstract class RandomProjectileMixin {
    @Inject(method = "addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("HEAD"), cancellable = true)
    private void topsyturvy$swap(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        ServerLevel level = (ServerLevel) (Object) this;
        // The replacement is added through this same method and so passes through this hook again.
        // The recursion ends only when replacement() returns null for it.
        Entity replacement = RandomProjectiles.replacement(level, entity);
        if (replacement != null) {
            // The original was never added, because this runs at HEAD and is cancelled. Discarding
            // marks it removed so nothing else treats it as live.
            entity.discard();
            cir.setReturnValue(level.addFreshEntity(replacement));
        }
    }
}

package com.galvavo.topsyturvy.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.vertex.PoseStack;
import com.galvavo.topsyturvy.Config;

import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.entity.state.LightningBoltRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side hooks: lightning rises from the ground, and the enchanting
 * screen treats the player as having enough levels.
 */
final class MoreInversionClientMixins {
    private MoreInversionClientMixins() {}

    /**
     * Lightning strikes from the ground: the whole bolt is flipped upside down
     * via the PoseStack, which is restored after submission.
     */
    @Mixin(LightningBoltRenderer.class)
    abstract static class Lightning {
        @Inject(method = "submit", at = @At("HEAD"))
        private void topsyturvy$flip(LightningBoltRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
            // The push is unconditional so the pop at RETURN always has a matching pose, even if
            // the setting changes between the two hooks.
            poseStack.pushPose();
            if (Config.on(Config.LIGHTNING_FROM_GROUND)) {
                // Scaling applies before the translation, so a vertex at y maps to 128 − y: 0
                // becomes 128 and 128 becomes 0. X is mirrored as well.
                poseStack.translate(0.0F, 128.0F, 0.0F);
                poseStack.scale(-1.0F, -1.0F, 1.0F);
            }
        }

        @Inject(method = "submit", at = @At("RETURN"))
        private void topsyturvy$unflip(LightningBoltRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
            // This runs at every return of submit, restoring the pose pushed at HEAD.
            poseStack.popPose();
        }
    }

    /**
     * The screen reads the local player's experienceLevel when drawing; report
     * the maximum so every offer shows as affordable.
     */
    @Mixin(EnchantmentScreen.class)
    abstract static class EnchantScreen {
        @ModifyExpressionValue(method = {"extractBackground", "extractRenderState"}, at = @At(value = "FIELD", target = "Lnet/minecraft/client/player/LocalPlayer;experienceLevel:I"))
        private int topsyturvy$enoughLevels(int levels) {
            // Only the value read in these two screen methods changes; the player's
            // experienceLevel field itself is left untouched.
            return Config.on(Config.ENCHANTING_GIVES_LEVELS) ? Integer.MAX_VALUE : levels;
        }
    }
}

/*
 * Passes the rain texture and the rain sound through ClientEvents, which returns either the
 * vanilla value or its replacement.
 */
package com.galvavo.topsyturvy.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.galvavo.topsyturvy.client.ClientEvents;

import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Rain is drawn and heard as lava while ClientEvents says so. */
@Mixin(WeatherEffectRenderer.class)
abstract class WeatherEffectRendererMixin {

    /**
     * Every read of the RAIN_LOCATION field inside render is replaced, so the rain texture is
     * chosen anew each time the weather is drawn.
     */
    @ModifyExpressionValue(method = "render",
            at = @At(value = "FIELD",
                    target = "Lnet/minecraft/client/renderer/WeatherEffectRenderer;RAIN_LOCATION:Lnet/minecraft/resources/Identifier;"))
    private Identifier topsyturvy$lavaDrops(Identifier rain) {
        return ClientEvents.rainTexture(rain);
    }

    /**
     * Index 1 is the SoundEvent argument of playLocalSound, so only the sound changes and its
     * position, source, volume and pitch stay as vanilla computed them.
     */
    @ModifyArg(method = "tickRainParticles",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/ClientLevel;playLocalSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V"),
            index = 1)
    private SoundEvent topsyturvy$sizzle(SoundEvent rain) {
        return ClientEvents.rainSound(rain);
    }
}

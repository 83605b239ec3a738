package com.galvavo.topsyturvy.client;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/** Decides whether our Settings button should appear on the pause menu. */
public final class ClientEvents {
    private ClientEvents() {}

    /** The button to add to {@code pause}, or null when it shows no pause menu. */
    public static Button pauseButton(PauseScreen pause, Runnable openSettings) {
        // A screen built without the full pause menu gets no button, so callers must handle null.
        if (!pause.showsPauseMenu()) return null;
        // The bounds put the button 6 px from the left edge and its bottom edge 6 px above the
        // screen bottom (height - 26 + 20).
        return Button.builder(Component.translatable("topsyturvy.pause.settings"),
                        b -> openSettings.run())
                .bounds(6, pause.height - 26, 150, 20)
                .tooltip(Tooltip.create(Component.translatable("topsyturvy.pause.settings.tooltip")))
                .build();
    }

    /** The placeholder art for lava rain. */
    private static final Identifier LAVA_RAIN = TopsyTurvy.id("textures/environment/lava_rain.png");

    /** The rain texture to draw: lava drops while lava rain shows. */
    public static Identifier rainTexture(Identifier vanilla) {
        return lavaRainVisuals() ? LAVA_RAIN : vanilla;
    }

    /** The sound rain makes where it lands: a sizzle while lava rain shows. */
    public static SoundEvent rainSound(SoundEvent vanilla) {
        return lavaRainVisuals() ? SoundEvents.LAVA_EXTINGUISH : vanilla;
    }

    /** Whether lava rain should render this frame. */
    public static boolean lavaRainVisuals() {
        // Both flags must be on, so turning off the texture hides the rain even while lava rain
        // itself is enabled.
        return Config.on(Config.LAVA_RAIN) && Config.on(Config.LAVA_RAIN_TEXTURE);
    }
}

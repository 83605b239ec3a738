/*
 * Client-only entry point that puts the mod's configuration screen in the mod list and in the
 * pause menu, and can add a per-tick hook chosen by a system property.
 */
package com.galvavo.topsyturvy;

import com.galvavo.topsyturvy.client.ClientEvents;
import com.galvavo.topsyturvy.client.ClientShots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = TopsyTurvy.MODID, dist = Dist.CLIENT)
public class TopsyTurvyClient {
    public TopsyTurvyClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Init.Post.class, evt -> {
            // Pause screens are the only screens that get a button; any other screen is left
            // untouched.
            if (evt.getScreen() instanceof PauseScreen pause) {
                // ClientEvents.pauseButton is given the pause screen and an action that opens a
                // ConfigurationScreen with that pause screen as its parent.
                Button button = ClientEvents.pauseButton(pause, () ->
                        Minecraft.getInstance().gui.setScreen(new ConfigurationScreen(container, pause)));
                // When pauseButton returns null, nothing is added and the pause menu stays as it
                // was.
                if (button != null) evt.addListener(button);
            }
        });
        // ClientShots hooks the tick only when the JVM runs with -Dtopsyturvy.clientShots=true; an
        // unset property reads as false.
        if (Boolean.getBoolean("topsyturvy.clientShots")) {
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, evt -> ClientShots.tick(Minecraft.getInstance()));
        }
    }
}

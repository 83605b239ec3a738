package com.galvavo.topsyturvy.forge.client;

import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.client.ClientEvents;
import com.galvavo.topsyturvy.client.ClientShots;
import com.galvavo.topsyturvy.client.SettingsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client-side Forge wiring: the Forge config screen factory and the pause-screen hooks.
 * See {@link ClientEvents} for the platform-independent logic.
 */
public final class TopsyTurvyForgeClient {

    private TopsyTurvyForgeClient() {}

    public static void init(FMLJavaModLoadingContext context) {
        // The "Options…" button in the Mods screen opens this.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () ->
                new ConfigScreenHandler.ConfigScreenFactory(parent ->
                        new SettingsScreen(parent, SettingsStore::serverRunningHere)));

        // Pause-menu button that opens the settings screen.
        ScreenEvent.Init.Post.BUS.addListener(event -> {
            // The pause screen is passed as the parent of the settings screen.
            if (event.getScreen() instanceof PauseScreen pause) {
                Button button = ClientEvents.pauseButton(pause, () ->
                        Minecraft.getInstance().gui.setScreen(
                                new SettingsScreen(pause, SettingsStore::serverRunningHere)));
                // pauseButton can return null, and then the pause menu gets no extra button.
                if (button != null) event.addListener(button);
            }
        });

        // Settings picked up from a remote server don't outlive the connection.
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> {
            // Only a client without the server running here drops settings. A host's settings are
            // its own and are kept.
            if (!SettingsStore.serverRunningHere()) SettingsStore.resetAll();
        });

        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> ChaosScreen.tick(Minecraft.getInstance()));

        // Reads a JVM system property, e.g. -Dtopsyturvy.clientShots=true. If it is absent or not
        // "true", the tick hook is never registered.
        if (Boolean.getBoolean("topsyturvy.clientShots")) {
            TickEvent.ClientTickEvent.Post.BUS.addListener(event ->
                    ClientShots.tick(Minecraft.getInstance()));
        }
    }
}

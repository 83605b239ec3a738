package com.galvavo.topsyturvy.fabric.client;

import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.client.ClientEvents;
import com.galvavo.topsyturvy.client.ClientShots;
import com.galvavo.topsyturvy.client.SettingsScreen;
import com.galvavo.topsyturvy.fabric.FabricSettings;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;

/**
 * Client-side wiring. Applies the server's synced settings on sync, clears them
 * on disconnect from a server not running here, and injects the mod's pause-menu button.
 */
public final class TopsyTurvyFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Registered globally, so it stays active on every server joined, not just the current
        // connection.
        ClientPlayNetworking.registerGlobalReceiver(FabricSettings.SyncPayload.TYPE,
                (payload, ctx) -> SettingsStore.receive(payload.json()));

        // Settings pulled from a remote server are dropped on leaving it.
        // A server running in this process keeps its own settings, so no reset then.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> {
            if (!SettingsStore.serverRunningHere()) SettingsStore.resetAll();
        });

        // Pause-menu button, added right after MC builds the pause screen.
        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
            if (screen instanceof PauseScreen pause) {
                // Passed as a method reference, so the settings screen asks whether a server is
                // running here each time it checks, not once when the button is built.
                Button b = ClientEvents.pauseButton(pause,
                        () -> mc.gui.setScreen(new SettingsScreen(pause, SettingsStore::serverRunningHere)));
                // A null from pauseButton means no button is wanted; the pause screen is left as
                // vanilla built it.
                if (b != null) Screens.getWidgets(screen).add(b);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(ChaosScreen::tick);

        // Only active when -Dtopsyturvy.clientShots=true is passed.
        if (Boolean.getBoolean("topsyturvy.clientShots"))
            ClientTickEvents.END_CLIENT_TICK.register(ClientShots::tick);
    }
}

/*
 * Sets up the mod's client-side hooks on NeoForge, all registered once in the constructor. It adds
 * a settings screen for the mod list, a pause-menu button that opens the same settings screen, and
 * a per-tick call into ChaosScreen. A second tick call into ClientShots is added only when a
 * system property is set. The lambdas capture the ModContainer, so every settings screen they open
 * is built for this mod.
 */
package com.galvavo.topsyturvy.neoforge.client;

import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.client.ClientEvents;
import com.galvavo.topsyturvy.client.ClientShots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = TopsyTurvy.MODID, dist = Dist.CLIENT)
public class TopsyTurvyNeoForgeClient {
    public TopsyTurvyNeoForgeClient(ModContainer container) {
        // The mod list's config button opens the generated settings screen.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new ConfigurationScreen(mod, parent));
        // Pause-menu button, when ClientEvents provides one.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Init.Post.class, evt -> {
            Screen screen = evt.getScreen();
            // Every screen fires this event, but only the pause menu can get the button.
            if (!(screen instanceof PauseScreen pause)) {
                return;
            }
            // The pause menu is passed as the parent, so closing the settings screen returns to
            // it.
            Button button = ClientEvents.pauseButton(pause, () ->
                    Minecraft.getInstance().gui.setScreen(new ConfigurationScreen(container, pause)));
            if (button != null) {
                evt.addListener(button);  // add to renderables *and* route its clicks
            }
        });
        // This call runs after every client tick, whatever screen is open.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, evt -> ChaosScreen.tick(Minecraft.getInstance()));
        // Dev screenshot harness, enabled with -Dtopsyturvy.clientShots=true.
        if (Boolean.getBoolean("topsyturvy.clientShots")) {
            // The property is read once, while the mod is constructed, so setting it later has no
            // effect.
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, evt -> ClientShots.tick(Minecraft.getInstance()));
        }
    }
}

package com.galvavo.topsyturvy;

import com.galvavo.topsyturvy.client.ClientEvents;
import com.galvavo.topsyturvy.client.ClientShots;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only entry point, so these client event handlers are never registered on a dedicated
 * server.
 */
@Mod(value = "topsyturvy", dist = Dist.CLIENT)
public class TopsyTurvyClient {
    public TopsyTurvyClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        // ClientShots registers only when the JVM runs with -Dtopsyturvy.clientShots=true; an
        // unset property reads as false.
        if (Boolean.getBoolean("topsyturvy.clientShots")) {
            NeoForge.EVENT_BUS.register(ClientShots.class);
        }
    }
}

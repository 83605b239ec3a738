// Stand-in for NeoForge's ConfigurationScreen: only what topsyturvy calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    /**
     * The parent screen is dropped here, whereas NeoForge's screen returns to it.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.translatable(container.getModId() + ".configuration.title"));
    }
}

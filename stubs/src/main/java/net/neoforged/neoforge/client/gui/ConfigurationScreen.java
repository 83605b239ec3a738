// Stand-in for NeoForge's ConfigurationScreen: only what topsyturvy calls.
package net.neoforged.neoforge.client.gui;

public class ConfigurationScreen {
}

// Stand-in for Minecraft's OptionsSubScreen: only what topsyturvy calls.
package net.minecraft.client.gui.screens.options;

public class OptionsSubScreen {
}

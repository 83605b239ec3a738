// Stand-in for Minecraft's PauseScreen: only what topsyturvy calls.
package net.minecraft.client.gui.screens;

public class PauseScreen {
}

// Stand-in for Minecraft's Screen: only what topsyturvy calls.
package net.minecraft.client.gui.screens;

public class Screen {
}

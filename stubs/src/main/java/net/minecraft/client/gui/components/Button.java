// Stand-in for Minecraft's Button: only what topsyturvy calls.
package net.minecraft.client.gui.components;

public class Button {
}

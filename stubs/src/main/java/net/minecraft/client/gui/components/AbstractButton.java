// Stand-in for Minecraft's AbstractButton: only what topsyturvy calls.
package net.minecraft.client.gui.components;

public class AbstractButton {
}

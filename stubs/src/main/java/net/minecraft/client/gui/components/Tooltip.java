// Stand-in for Minecraft's Tooltip: only what topsyturvy calls.
package net.minecraft.client.gui.components;

public class Tooltip {
}

// Stand-in for Minecraft's AbstractWidget: only what topsyturvy calls.
package net.minecraft.client.gui.components;

public class AbstractWidget {
}

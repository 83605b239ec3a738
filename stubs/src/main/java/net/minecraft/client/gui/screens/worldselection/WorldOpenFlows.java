// Stand-in for Minecraft's WorldOpenFlows: only what topsyturvy calls.
package net.minecraft.client.gui.screens.worldselection;

public class WorldOpenFlows {
}

// Stand-in for Minecraft's GuiEventListener: only what topsyturvy calls.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}

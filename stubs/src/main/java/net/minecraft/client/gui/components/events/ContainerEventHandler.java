// Stand-in for Minecraft's ContainerEventHandler: only what topsyturvy calls.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
}

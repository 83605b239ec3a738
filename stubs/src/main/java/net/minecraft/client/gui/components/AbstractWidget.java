// Stand-in for Minecraft's AbstractWidget: only what topsyturvy calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean active = true;
    private final Component message;

    /**
     * Position and size are dropped, unlike Minecraft, which keeps them.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }
}

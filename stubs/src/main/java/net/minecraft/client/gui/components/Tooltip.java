// Stand-in for Minecraft's Tooltip: only what topsyturvy calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Tooltip {
    private Tooltip(Component message) {
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}

// Stand-in for Fabric's Screens: only what topsyturvy calls.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    private Screens() {}

    /** The screen's own mutable children list: a widget added here is one of its children. */
    @SuppressWarnings("unchecked")
    public static List<AbstractWidget> getWidgets(Screen screen) {
        return (List<AbstractWidget>) screen.children();
    }
}

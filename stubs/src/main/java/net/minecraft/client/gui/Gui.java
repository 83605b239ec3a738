// Stand-in for Minecraft's Gui: only what topsyturvy calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public class Gui {
    public final Hud hud = new Hud();
    private @Nullable Screen screen;

    public @Nullable Screen screen() {
        return screen;
    }

    /** Opens the screen and initialises it, as the game does; there is no window, so it keeps its size. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(screen.width, screen.height);
    }
}

// Stand-in for Forge's ScreenEvent: only what topsyturvy calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ScreenEvent {
    /**
     * Never set here, so getScreen gives null; Forge's events carry the screen.
     */
    private Screen screen;

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        private final List<GuiEventListener> listeners = new ArrayList<>();

        public void addListener(GuiEventListener listener) {
            listeners.add(listener);
        }

        public static final class Post extends Init {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}

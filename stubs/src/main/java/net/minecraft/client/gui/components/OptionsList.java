// Stand-in for Minecraft's OptionsList: only what topsyturvy calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class OptionsList implements ContainerEventHandler {
    private final List<AbstractWidget> children = new ArrayList<>();
    private final Map<OptionInstance<?>, AbstractWidget> widgets = new HashMap<>();

    public void addHeader(Component title) {
        children.add(new StringWidget(title, null));
    }

    public void addSmall(OptionInstance<?>... options) {
        for (OptionInstance<?> option : options) {
            AbstractWidget widget = option.createButton();
            widgets.put(option, widget);
            children.add(widget);
        }
    }

    public @Nullable AbstractWidget findOption(OptionInstance<?> option) {
        return widgets.get(option);
    }

    /**
     * Gives the widgets themselves here; Minecraft's children are row entries each holding up to
     * two widgets.
     */
    @Override
    public List<AbstractWidget> children() {
        return children;
    }
}

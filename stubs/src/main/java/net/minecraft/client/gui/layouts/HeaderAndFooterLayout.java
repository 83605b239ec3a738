// Stand-in for Minecraft's HeaderAndFooterLayout: only what topsyturvy calls.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class HeaderAndFooterLayout {
    private @Nullable StringWidget title;

    public StringWidget addTitleHeader(Component message, Font font) {
        title = new StringWidget(message, font);
        return title;
    }

    /**
     * Visits only the title; Minecraft visits all header and footer widgets.
     */
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        if (title != null) visitor.accept(title);
    }
}

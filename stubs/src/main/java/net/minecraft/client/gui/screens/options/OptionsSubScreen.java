// Stand-in for Minecraft's OptionsSubScreen: only what topsyturvy calls.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    public final HeaderAndFooterLayout layout = new HeaderAndFooterLayout();
    protected OptionsList list;

    /**
     * The previous screen and options are dropped, unlike Minecraft, which keeps them for closing
     * and saving.
     */
    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
    }

    @Override
    protected void init() {
        addTitle();
        list = new OptionsList();
        addOptions();
        layout.visitWidgets(this::addRenderableWidget);
        addRenderableWidget(list);
    }

    protected void addTitle() {
        layout.addTitleHeader(title, font);
    }

    protected abstract void addOptions();
}

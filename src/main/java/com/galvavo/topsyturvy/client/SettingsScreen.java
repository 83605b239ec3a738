/*
 * Builds a configuration screen from the vanilla options framework. addOptions walks every Config
 * section, adding a header and then one row of controls per section. Each Setting is turned into
 * an OptionInstance by option. The editable supplier is read when the controls and the title are
 * built, and again inside every change callback. A non-editable screen therefore greys out its
 * widgets and also discards any value change.
 */
package com.galvavo.topsyturvy.client;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * Settings editor built from the vanilla options machinery. When not editable, the controls are disabled
 * and the title is marked read-only.
 */
public class SettingsScreen extends OptionsSubScreen {
    /**
     * Called afresh at each use, so its answer can differ between building the screen and later
     * edits.
     */
    private final BooleanSupplier editable;
    private final List<OptionInstance<?>> options = new ArrayList<>();

    public SettingsScreen(Screen lastScreen, BooleanSupplier editable) {
        super(lastScreen, Minecraft.getInstance().options,
                Component.translatable("topsyturvy.configuration.title"));
        this.editable = editable;
    }

    @Override
    protected void addOptions() {
        // Cleared first so that a repeated build does not keep controls from an earlier call.
        options.clear();
        for (Config.Section section : Config.SECTIONS) {
            list.addHeader(Component.translatable(Config.sectionKey(section.name())));
            var row = new ArrayList<OptionInstance<?>>();
            for (Setting<?> setting : section.settings()) row.add(option(setting));
            options.addAll(row);
            list.addSmall(row.toArray(OptionInstance[]::new));
        }
        // Disabling runs only after every row is added, because findOption looks up the widget
        // already placed for each option. Options with no widget found are skipped.
        if (!editable.getAsBoolean()) {
            for (OptionInstance<?> option : options) {
                AbstractWidget widget = list.findOption(option);
                if (widget != null) widget.active = false;
            }
        }
    }

    @Override
    protected void addTitle() {
        // The read-only title is the normal title, a space, then the translated read-only marker.
        if (editable.getAsBoolean()) {
            super.addTitle();
        } else {
            layout.addTitleHeader(title.copy().append(" ")
                    .append(Component.translatable("topsyturvy.configuration.readOnly")), font);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private OptionInstance<?> option(Setting<?> setting) {
        String caption = setting.translationKey();
        return switch (setting) {
            // Each control uses the setting's translation key as its caption and the setting's
            // comment as its tooltip.
            case Setting.Bool bool -> OptionInstance.createBoolean(caption,
                    OptionInstance.cachedConstantTooltip(Component.literal(bool.comment)), bool.get(),
                    value -> { if (editable.getAsBoolean()) bool.set(value); });
            case Setting.Int i -> new OptionInstance<>(caption,
                    OptionInstance.cachedConstantTooltip(Component.literal(i.comment)),
                    (label, value) -> Options.genericValueLabel(label, value),
                    new OptionInstance.IntRange(i.min, i.max), i.get(),
                    value -> { if (editable.getAsBoolean()) i.set(value); });
            // With min 0.5 and max 2.0, a slider at 0.5 gives 0.5 + 0.5 × 1.5 = 1.25, and 1.25
            // maps back to (1.25 − 0.5) / 1.5 = 0.5. When min equals max, the reverse mapping
            // returns 0 rather than dividing by zero.
            case Setting.Num n -> new OptionInstance<>(caption,
                    OptionInstance.cachedConstantTooltip(Component.literal(n.comment)),
                    (label, value) -> Options.genericValueLabel(label,
                            Component.literal(String.format(Locale.ROOT, "%.2f", value))),
                    // Slider position 0..1 maps onto [min, max], rounded to two decimals
                    OptionInstance.UnitDouble.INSTANCE.xmap(
                            s -> Math.round((n.min + s * (n.max - n.min)) * 100.0) / 100.0,
                            v -> n.max == n.min ? 0.0 : (v - n.min) / (n.max - n.min)),
                    n.get(), value -> { if (editable.getAsBoolean()) n.set(value); });
        };
    }
}

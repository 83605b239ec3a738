// Stand-in for Minecraft's OptionInstance: only what topsyturvy calls.
package net.minecraft.client;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public final class OptionInstance<T> {
    private static final ValueSet<Boolean> BOOLEAN_VALUES = new ValueSet<>() {};

    private final String caption;

    /**
     * Only the caption is kept: the tooltip, value set, initial value and update callback are
     * dropped, so this stub holds no value and never calls onValueUpdate, unlike Minecraft, where
     * the option stores its value and calls the callback when it changes.
     */
    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
                          ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = caption;
    }

    public static OptionInstance<Boolean> createBoolean(String caption, TooltipSupplier<Boolean> tooltip,
                                                        boolean initialValue, Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(caption, tooltip, (label, value) -> label, BOOLEAN_VALUES, initialValue,
                onValueUpdate);
    }

    public static <T> TooltipSupplier<T> noTooltip() {
        return value -> null;
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component message) {
        Tooltip tooltip = Tooltip.create(message);
        return value -> tooltip;
    }

    /** The control an options list shows for this option, labelled with its caption. */
    public AbstractWidget createButton() {
        return new Control(Component.translatable(caption));
    }

    private static final class Control extends AbstractWidget {
        Control(Component message) {
            super(0, 0, 150, 20, message);
        }
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        @Nullable Tooltip apply(T value);
    }

    @FunctionalInterface
    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {}

    public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {}

    public enum UnitDouble implements ValueSet<Double> {
        INSTANCE;

        public <R> ValueSet<R> xmap(Function<Double, R> to, Function<R, Double> from) {
            return new ValueSet<>() {};
        }
    }
}

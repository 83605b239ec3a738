package com.galvavo.topsyturvy;

import com.galvavo.topsyturvy.platform.Services;

import java.util.function.Supplier;

/**
 * One config option: its section, key, comment, default and current value.
 */

public abstract sealed class Setting<T> permits Setting.Bool, Setting.Int, Setting.Num {
    public final String section;
    public final String key;
    public final String comment;
    public final T defaultValue;
    /**
     * Both are volatile, so a change made on one thread is seen by readers on others.
     */
    private volatile T value;
    private volatile Supplier<T> source;

    Setting(String section, String key, T defaultValue, String comment) {
        this.section = section;
        this.key = key;
        this.defaultValue = defaultValue;
        this.comment = comment;
        this.value = defaultValue;
    }

    /** The current value: the live binding if there is one, otherwise the stored value. */
    public T get() {
        // The binding is read once so a concurrent bind(null) can't clear it between the check and
        // the call.
        Supplier<T> live = source;
        return live != null ? live.get() : value;
    }

    /** The stored value, ignoring any live binding. */
    public T storedValue() {
        return value;
    }

    /** Makes {@link #get()} read from a live source instead of the stored value. */
    public void bind(Supplier<T> live) {
        // Passing null goes back to the stored value. While bound, set and load change only the
        // stored value.
        this.source = live;
    }

    /** Sets the value, clamped to the setting's range, and reports the change. */
    public void set(T newValue) {
        this.value = clamp(newValue);
        Services.PLATFORM.settingChanged(this);
    }

    /** Stores the value, clamped, without reporting a change. */
    public void load(T newValue) {
        this.value = clamp(newValue);
    }

    /** Back to the default, without reporting a change. */
    public void reset() {
        this.value = defaultValue;
    }

    /**
     * Bool has no range, so its value is kept as given.
     */
    protected T clamp(T v) {
        return v;
    }

    public String translationKey() {
        return Config.key(key);
    }

    public static final class Bool extends Setting<Boolean> {
        Bool(String section, String key, boolean def, String comment) {
            super(section, key, def, comment);
        }
    }

    public static final class Int extends Setting<Integer> {
        public final int min;
        public final int max;

        Int(String section, String key, int def, int min, int max, String comment) {
            super(section, key, def, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        protected Integer clamp(Integer v) {
            // With min 0 and max 10, 15 becomes 10 and -3 becomes 0.
            return Math.max(min, Math.min(max, v));
        }
    }

    public static final class Num extends Setting<Double> {
        public final double min;
        public final double max;
        Num(String section, String key, double def, double min, double max, String comment) {
            super(section, key, def, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        protected Double clamp(Double v) {
            return Math.max(min, Math.min(max, v));
        }
    }
}

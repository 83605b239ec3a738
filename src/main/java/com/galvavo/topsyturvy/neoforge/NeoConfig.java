package com.galvavo.topsyturvy.neoforge;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;

import java.util.IdentityHashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * NeoForge bridge onto the unified {@link Config}: built by walking the {@link Setting} list, so
 * adding a setting updates the toml and the loader without touching this class. The only
 * loader-specific bit is the {@code ModConfigSpec.Builder} dispatch per setting kind.
 */
public final class NeoConfig {
    /**
     * Keyed by Setting instance identity, so two settings with equal contents still map to their
     * own config values.
     */
    private static final Map<Setting<?>, ModConfigSpec.ConfigValue<?>> VALUES = new IdentityHashMap<>();
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        for (Config.Section section : Config.SECTIONS) {
            b.comment(section.comment())
                    .translation(Config.sectionKey(section.name()))
                    .push(section.name());
            for (Setting<?> s : section.settings()) {
                b.comment(s.comment).translation(s.translationKey());
                // The switch has no default, so a new Setting kind will not compile until it gets
                // a case here.
                ModConfigSpec.ConfigValue<?> v = switch (s) {
                    case Setting.Bool bs -> b.define(bs.key, bs.defaultValue.booleanValue());
                    case Setting.Int is -> b.defineInRange(is.key, is.defaultValue.intValue(), is.min, is.max);
                    case Setting.Num ns -> b.defineInRange(ns.key, ns.defaultValue.doubleValue(), ns.min, ns.max);
                };
                VALUES.put(s, v);
            }
            // Each section's push must be matched here, or the next section would nest inside this
            // one.
            b.pop();
        }
        SPEC = b.build();
        // Bound only after SPEC is assigned, because every bound supplier reads SPEC.isLoaded().
        VALUES.forEach(NeoConfig::bind);
    }

    private NeoConfig() {
    }

    @SuppressWarnings("unchecked")
    private static <T> void bind(Setting<T> s, ModConfigSpec.ConfigValue<?> v) {
        ModConfigSpec.ConfigValue<T> cv = (ModConfigSpec.ConfigValue<T>) v;
        // Until the toml is loaded, reads fall back to the setting's stored value.
        s.bind(() -> SPEC.isLoaded() ? cv.get() : s.storedValue());
    }

    @SuppressWarnings("unchecked")
    static <T> void push(Setting<T> s) {
        // Before loading there is nothing to write; the bound supplier already returns
        // storedValue() then.
        if (SPEC.isLoaded()) ((ModConfigSpec.ConfigValue<T>) VALUES.get(s)).set(s.storedValue());
    }
}

// Stand-in for Minecraft's CompoundTag: only what topsyturvy calls.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values: ints, booleans, strings and nested tags, kept as written. */
public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public Tag put(String key, Tag tag) {
        Object old = values.put(key, tag);
        return old instanceof Tag t ? t : null;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer i ? i : fallback;
    }

    public String getStringOr(String key, String fallback) {
        Object value = values.get(key);
        return value instanceof String s ? s : value instanceof StringTag t ? t.value() : fallback;
    }

    /** The stored compound, or a new empty one that is not stored. */
    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The stored list, or a new empty one that is not stored. */
    public ListTag getListOrEmpty(String key) {
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}

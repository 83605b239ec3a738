// Stand-in for Minecraft's Holder: only what topsyturvy calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) {
        return false;
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default String getRegisteredName() {
        return unwrapKey().map(k -> k.identifier().toString()).orElse("[unregistered]");
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A value with no registry entry: no key, no tags. */
    record Direct<T>(T value) implements Holder<T> {
    }

    /**
     * A registered value. Its tags are the ones bound in code with bindTags plus the ones the
     * class path's data/&lt;ns&gt;/tags/&lt;registry&gt;/&lt;path&gt;.json files list for its id.
     */
    final class Reference<T> implements Holder<T> {
        private ResourceKey<T> key;
        private final T value;
        private Set<TagKey<T>> boundTags = Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        void bindKey(ResourceKey<T> key) {
            if (this.key == null) this.key = key;
        }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Unbound holder for " + value);
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.boundTags = Set.copyOf(tags);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            if (boundTags.contains(tag)) return true;
            return key != null && Registry.tagFile(tag).contains(key.identifier());
        }
    }
}

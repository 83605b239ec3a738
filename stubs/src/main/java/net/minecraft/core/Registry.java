// Stand-in for Minecraft's Registry: only what topsyturvy calls.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

/**
 * Holds values in registration order. A built-in registry fills itself, on first use, from the
 * public static final fields of its declaring class (Blocks, Items ...): id minecraft:&lt;field
 * name in lower case&gt;. A data-driven registry starts empty and holds what is registered.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Class<?> declaringClass;
    private final Class<?> valueClass;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private boolean built;

    /** A registry filled from declaringClass's public static final fields holding a valueClass (or a Holder of one). */
    public Registry(ResourceKey<? extends Registry<T>> key, Class<?> declaringClass, Class<?> valueClass) {
        this.key = key;
        this.declaringClass = declaringClass;
        this.valueClass = valueClass;
    }

    /** An empty registry that holds what is registered into it. */
    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null, null);
        this.built = true;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public synchronized Identifier getKey(T value) {
        Holder.Reference<T> ref = entries().byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public synchronized T getValue(Identifier id) {
        Holder.Reference<T> ref = entries().byId.get(id);
        return ref == null ? null : ref.value();
    }

    public synchronized Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> ref = entries().byId.get(key.identifier());
        if (ref == null) throw new IllegalStateException("Missing element " + key);
        return ref;
    }

    public synchronized Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = entries().byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    public Optional<Holder.Reference<T>> getRandom(RandomSource random) {
        List<Holder.Reference<T>> all = references();
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(random.nextInt(all.size())));
    }

    public Stream<Holder.Reference<T>> listElements() {
        return references().stream();
    }

    public Iterable<Holder<T>> asHolderIdMap() {
        return new ArrayList<>(references());
    }

    @Override
    public Iterator<T> iterator() {
        return references().stream().map(Holder::value).toList().iterator();
    }

    private synchronized List<Holder.Reference<T>> references() {
        return new ArrayList<>(entries().byId.values());
    }

    private synchronized void add(ResourceKey<T> key, T value) {
        // A second value under an id already held replaces the first here, unlike Minecraft, whose
        // registry throws on a duplicate key.
        Holder.Reference<T> old = entries().byId.remove(key.identifier());
        if (old != null) byValue.remove(old.value());
        Holder.Reference<T> ref = new Holder.Reference<>(key, value);
        byId.put(key.identifier(), ref);
        byValue.put(value, ref);
    }

    @SuppressWarnings("unchecked")
    private synchronized Registry<T> entries() {
        if (built) return this;
        // A field still null means its class is mid-initialisation: read again next time.
        boolean complete = true;
        Map<T, Holder.Reference<T>> earlier = new IdentityHashMap<>(byValue);
        byId.clear();
        byValue.clear();
        for (Field field : declaringClass.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (!Modifier.isPublic(mods) || !Modifier.isStatic(mods) || !Modifier.isFinal(mods)) continue;
            Object raw;
            try {
                raw = field.get(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (raw == null) {
                complete &= !valueClass.isAssignableFrom(field.getType()) && field.getType() != Holder.class;
                continue;
            }
            // The id comes from the field name in lower case, whereas Minecraft registers each
            // value under an id written in code, so a field named unlike its id gets a different
            // id in this stub.
            ResourceKey<T> id = ResourceKey.create(key,
                    Identifier.withDefaultNamespace(field.getName().toLowerCase(Locale.ROOT)));
            Holder.Reference<T> ref;
            if (raw instanceof Holder.Reference<?> declared && valueClass.isInstance(declared.value())) {
                ref = (Holder.Reference<T>) declared;
                ref.bindKey(id);
            } else if (valueClass.isInstance(raw)) {
                ref = earlier.containsKey(raw) ? earlier.get(raw) : new Holder.Reference<>(id, (T) raw);
            } else {
                continue;
            }
            byId.put(ref.key().identifier(), ref);
            byValue.put(ref.value(), ref);
        }
        built = complete;
        return this;
    }

    // ------- tags read from the class path, the way a data pack is read -------

    private static final Map<TagKey<?>, Set<Identifier>> TAG_FILES = new ConcurrentHashMap<>();

    /** One tag's element ids from data/&lt;ns&gt;/tags/&lt;registry path&gt;/&lt;path&gt;.json. */
    static Set<Identifier> tagFile(TagKey<?> tag) {
        return TAG_FILES.computeIfAbsent(tag, Registry::readTag);
    }

    private static Set<Identifier> readTag(TagKey<?> tag) {
        String path = "data/" + tag.location().getNamespace() + "/tags/"
                + tag.registry().identifier().getPath() + "/" + tag.location().getPath() + ".json";
        Set<Identifier> ids = new HashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Registry.class.getClassLoader();
        try {
            Enumeration<URL> files = loader.getResources(path);
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!json.has("values")) continue;
                    // Each entry is read as a plain id string: the nested tag references and
                    // object entries that Minecraft's tag loader accepts are not expanded, and a
                    // replace flag is not honoured, so the values of every matching file on the
                    // class path add up.
                    for (JsonElement entry : json.getAsJsonArray("values")) {
                        ids.add(Identifier.parse(entry.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + path, e);
        }
        return Set.copyOf(ids);
    }
}

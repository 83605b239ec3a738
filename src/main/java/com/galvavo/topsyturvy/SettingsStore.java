package com.galvavo.topsyturvy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

import org.jspecify.annotations.Nullable;

public final class SettingsStore {

    private SettingsStore() {
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The server running in this process, or {@code null} when there is none. */
    private static @Nullable MinecraftServer server;

    /**
     * Any values from the previous world are replaced by this world's file, or by the defaults.
     */
    public static void serverStarting(MinecraftServer s) {
        server = s;
        load();
    }

    public static void serverStopped() {
        server = null;
        // Clears the values this process was using, so a later world starts from defaults.
        resetAll();
    }

    /** Whether a server runs in this process. */
    public static boolean serverRunningHere() {
        return server != null;
    }

    /** The running server, or {@code null} when there is none. */
    public static @Nullable MinecraftServer server() {
        return server;
    }

    /** Saves after a change; returns false when no server runs here. */
    public static boolean changed() {
        // On a client nothing is saved, and the caller learns the change was not persisted.
        if (server == null) return false;
        save();
        return true;
    }

    /** Back to defaults. */
    public static void resetAll() {
        Config.all().forEach(Setting::reset);
    }

    /** The config in the same format it's saved in. */
    public static String json() {
        return GSON.toJson(toJson());
    }

    /** Applies a config sent by the server, unless the server runs in this process. */
    public static void receive(String json) {
        // A server in this process already holds these values, so its own copy is not applied over
        // them.
        if (server != null) return;
        fromJson(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Needs a running server. The file is serverconfig/topsyturvy.json inside the world folder.
     */
    private static Path file() {
        return server.getWorldPath(LevelResource.ROOT).resolve("serverconfig").resolve("topsyturvy.json");
    }

    private static void load() {
        // Reset first, so settings missing from the file take their defaults.
        resetAll();
        Path file = file();
        if (Files.exists(file)) {
            try {
                fromJson(JsonParser.parseString(
                        Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                TopsyTurvy.LOG.error("Could not read {}, using the defaults", file, e);
            }
        }
        // If the file could not be read, it is overwritten with the defaults.
        save(); // write back so the file holds every setting
    }

    private static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            TopsyTurvy.LOG.error("Could not save {}", file, e);
        }
    }

    /**
     * Stored values are saved, so a live binding never ends up in the file. The shape is
     * {"section": {"key": value}}.
     */
    private static JsonObject toJson() {
        JsonObject root = new JsonObject();
        for (Config.Section section : Config.SECTIONS) {
            JsonObject page = new JsonObject();
            for (Setting<?> setting : section.settings()) {
                switch (setting) {
                    case Setting.Bool b -> page.addProperty(b.key, b.storedValue());
                    case Setting.Int i -> page.addProperty(i.key, i.storedValue());
                    case Setting.Num n -> page.addProperty(n.key, n.storedValue());
                }
            }
            root.add(section.name(), page);
        }
        return root;
    }

    private static void fromJson(JsonObject root) {
        for (Config.Section section : Config.SECTIONS) {
            JsonElement pageElement = root.get(section.name());
            // A missing section, or one that isn't an object, leaves its settings as they are.
            if (pageElement == null || !pageElement.isJsonObject()) continue;
            JsonObject page = pageElement.getAsJsonObject();
            for (Setting<?> setting : section.settings()) {
                JsonElement value = page.get(setting.key);
                // The same holds for a missing or non-primitive value.
                if (value == null || !value.isJsonPrimitive()) continue;
                try {
                    switch (setting) {
                        case Setting.Bool b -> b.load(value.getAsBoolean());
                        case Setting.Int i -> i.load(value.getAsInt());
                        case Setting.Num n -> n.load(value.getAsDouble());
                    }
                } catch (RuntimeException e) {
                    // A bad value is skipped; the other settings still load.
                    TopsyTurvy.LOG.warn("Ignoring bad value for {}: {}", setting.key, value);
                }
            }
        }
    }
}

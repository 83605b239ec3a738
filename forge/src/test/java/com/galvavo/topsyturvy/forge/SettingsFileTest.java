/*
 * Writes a settings file into a fresh temporary world folder, starts the game and posts a
 * server-starting event so the mod reads that file, then checks both the Config values and the
 * file the mod writes back. Every test goes through start, which writes the file before posting
 * the event. The after-each hook posts a server-stopped event, so each test begins from a stopped
 * server.
 */
package com.galvavo.topsyturvy.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.galvavo.topsyturvy.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** S1: the world's settings file, read at server start, with its bad parts falling back to defaults. */
class SettingsFileTest {
    @TempDir
    Path world;

    private Path start(String content) throws Exception {
        ForgeGame.start();
        Path file = world.resolve("serverconfig/topsyturvy.json");
        // A fresh temporary folder has no serverconfig folder, and writeString would fail without
        // it.
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        ServerStartingEvent.BUS.post(new ServerStartingEvent(new MinecraftServer(world)));
        return file;
    }

    @AfterEach
    void stop() {
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent());
    }

    @Test
    void missingAndBadPartsTakeDefaultsAndTheFileIsCompletedAgain() throws Exception {
        // Three faults at once: spawnMinLight holds text instead of a number, weather is a number
        // where a section object belongs, and every other section is absent; only mobsSwim holds a
        // usable value.
        Path file = start("{\"mobs\": {\"spawnMinLight\": \"bright\", \"mobsSwim\": false}, \"weather\": 5}");
        assertFalse(Config.on(Config.MOBS_SWIM));
        assertEquals(8, Config.num(Config.SPAWN_MIN_LIGHT));
        assertTrue(Config.on(Config.LAVA_RAIN));
        var saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // One key per section in the rewritten file shows that the absent sections were added and
        // the numeric weather entry was replaced, while the usable mobsSwim value survives the
        // rewrite.
        assertEquals(Config.SECTIONS.size(), saved.size());
        assertFalse(saved.getAsJsonObject("mobs").get("mobsSwim").getAsBoolean());
    }

    @Test
    void valuesOutsideTheirRangeAreClamped() throws Exception {
        start("{\"mobs\": {\"spawnMinLight\": 99, \"overworldEndermanRate\": -1}}");
        // 99 is above the range and lands on its top, 15; -1 is below the enderman rate's range
        // and lands on 0.0.
        assertEquals(15, Config.num(Config.SPAWN_MIN_LIGHT));
        assertEquals(0.0, Config.num(Config.OVERWORLD_ENDERMAN_RATE));
    }

    @Test
    void anUnreadableFileIsRewrittenWithTheDefaults() throws Exception {
        Path file = start("{ not json");
        assertTrue(Config.on(Config.MOBS_SWIM));
        assertTrue(JsonParser.parseString(Files.readString(file)).getAsJsonObject().has("mobs"));
    }
}

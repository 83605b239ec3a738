/*
 * Checks that the Fabric metadata agrees with the compiled classes. It reads fabric.mod.json
 * through FabricModTest.metadata and requires the mod id, every entrypoint class on the three
 * sides, and the mixins array in exact order. It then reads the Fabric mixin config and requires
 * its listed names to match the nested classes of FabricMixins one for one, with no duplicates.
 */
package com.galvavo.topsyturvy.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** fabric.mod.json names entrypoints and mixin configs that exist, and the Fabric config lists every Fabric mixin. */
class FabricMetadataTest {
    @Test
    void entrypointsAndMixinsNameRealClasses() throws Exception {
        JsonObject meta = FabricModTest.metadata();
        assertEquals("topsyturvy", meta.get("id").getAsString());
        for (String side : List.of("main", "client", "fabric-gametest")) {
            for (JsonElement entry : meta.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                // Class.forName throws ClassNotFoundException for a name with no class, which
                // fails the test.
                Class.forName(entry.getAsString());
            }
        }
        // Compares the serialized JSON array as a string, so both the order and the count of mixin
        // configs matter.
        assertEquals("[\"topsyturvy.mixins.json\",\"topsyturvy.fabric.mixins.json\"]", meta.get("mixins").toString());
        JsonObject config;
        try (var in = getClass().getResourceAsStream("/topsyturvy.fabric.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        Set<String> listed = new TreeSet<>();
        // Builds full names as package + "." + entry, collected into a TreeSet so that the order
        // listed does not matter.
        config.getAsJsonArray("mixins").forEach(name -> listed.add(pkg + "." + name.getAsString()));
        // Class.getName gives nested classes in Outer$Inner form, so config entries must be
        // written as FabricMixins$Name to match.
        Set<String> built = Arrays.stream(Class.forName(pkg + ".FabricMixins").getDeclaredClasses())
                .map(Class::getName).collect(Collectors.toCollection(TreeSet::new));
        assertEquals(built, listed);
        // The TreeSet drops duplicates, so a name listed twice leaves its size below the raw
        // array's size and fails here.
        assertEquals(listed.size(), config.getAsJsonArray("mixins").size());
    }
}

/*
 * Checks the Forge metadata against the code: mods.toml must declare the topsyturvy mod id, the
 * @Mod annotation on TopsyTurvyForge must carry the same id, the classpath manifest must name both
 * mixin configs in order, and every mixin in the Forge config must load as a class under the
 * expected package.
 */
package com.galvavo.topsyturvy.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.jar.Manifest;

import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

/** mods.toml names the mod, and the jar manifest names mixin configs whose classes exist. */
class ForgeMetadataTest {
    @Test
    void modsTomlAndManifestNameRealThings() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            // A plain text search of the whole file for the modId line, so spacing and quoting
            // must match exactly.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("modId = \"topsyturvy\""));
        }
        assertEquals("topsyturvy", TopsyTurvyForge.class.getAnnotation(Mod.class).value());
        String configs = null;
        // Scans every MANIFEST.MF on the classpath; the last one found with a MixinConfigs
        // attribute overwrites earlier ones.
        for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (value != null) configs = value;
            }
        }
        // An exact string, so both the order and the separator of the two configs matter; with no
        // manifest naming any, configs stays null and the test fails.
        assertEquals("topsyturvy.mixins.json,topsyturvy.forge.mixins.json", configs);
        try (InputStream in = getClass().getResourceAsStream("/topsyturvy.forge.mixins.json")) {
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals("com.galvavo.topsyturvy.forge.mixin", config.get("package").getAsString());
            for (var name : config.getAsJsonArray("mixins")) {
                // Each entry, prefixed with the package, must load, otherwise
                // ClassNotFoundException fails the test.
                Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            }
        }
    }
}

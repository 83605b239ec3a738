/*
 * Checks the packaged resources against the compiled code. neoforge.mods.toml must name the mod id
 * and both mixin configs, and those two configs together must list exactly the classes carrying
 * @Mixin in the two mixin packages. The English language file must hold non-blank text for every
 * fixed key, every section and every setting. Resources are read from the test classpath, and
 * built classes are found by scanning the class files in the folder or jar each anchor class was
 * loaded from.
 */
package com.galvavo.topsyturvy.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The files the code names: mod metadata, mixin configs and the language file. */
class MetadataTest {
    private static String text(String resource) throws IOException {
        // A missing resource gives a null stream, so readAllBytes fails the test with a
        // NullPointerException.
        try (InputStream in = MetadataTest.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject json(String resource) throws IOException {
        return JsonParser.parseString(text(resource)).getAsJsonObject();
    }

    /** Every class a mixin config lists, as a binary name. */
    private static List<String> listed(String config) throws IOException {
        JsonObject json = json("/" + config);
        List<String> names = new ArrayList<>();
        // Both the common and client arrays count, and a config lacking one of them adds nothing
        // for it. Each name is prefixed with the config's package to form a binary name, and
        // duplicates are kept.
        for (String side : List.of("mixins", "client")) {
            if (json.has(side)) {
                for (JsonElement name : json.getAsJsonArray(side)) {
                    names.add(json.get("package").getAsString() + "." + name.getAsString());
                }
            }
        }
        return names;
    }

    /** Every built class of a package that carries @Mixin, found in the jar or folder that holds anchor. */
    private static Set<String> built(Class<?> anchor, String pkg) throws Exception {
        Path where = Path.of(anchor.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Classes on disk are walked directly, while a jar is opened as a zip file system and
        // walked from its root.
        Path root = Files.isDirectory(where) ? where : FileSystems.newFileSystem(where).getPath("/");
        Set<String> out = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root.resolve(pkg.replace('.', '/')))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // ISO-8859-1 maps each byte to one char, so the raw class bytes can be searched
                // for the annotation's type descriptor.
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lorg/spongepowered/asm/mixin/Mixin;")) {
                    // A path such as com/galvavo/topsyturvy/mixin/X.class becomes the binary name
                    // com.galvavo.topsyturvy.mixin.X.
                    String name = root.relativize(file).toString().replace('/', '.');
                    out.add(name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        return out;
    }

    @Test
    void modsTomlNamesTheModAndItsMixinConfigsWhichNameEveryBuiltMixin() throws Exception {
        String toml = text("/META-INF/neoforge.mods.toml");
        assertTrue(toml.contains("modId = \"topsyturvy\""));
        assertTrue(toml.contains("config = \"topsyturvy.mixins.json\"") && toml.contains("config = \"topsyturvy.neoforge.mixins.json\""));
        List<String> listed = new ArrayList<>(listed("topsyturvy.mixins.json"));
        listed.addAll(listed("topsyturvy.neoforge.mixins.json"));
        Set<String> built = new TreeSet<>(built(Config.class, "com.galvavo.topsyturvy.mixin"));
        built.addAll(built(NeoConfig.class, "com.galvavo.topsyturvy.neoforge.mixin"));
        assertEquals(built, new TreeSet<>(listed));
        // The set comparison ignores repeats, so this size check is what catches a class listed
        // twice: built would then have one name fewer than listed.
        assertEquals(built.size(), listed.size());
        // The @Mod annotation on the entry class must carry the same id as the toml.
        assertEquals("topsyturvy", TopsyTurvyNeoForge.class.getAnnotation(net.neoforged.fml.common.Mod.class).value());
    }

    @Test
    void everySettingAndSectionHasAnEnglishName() throws IOException {
        JsonObject lang = json("/assets/topsyturvy/lang/en_us.json");
        List<String> keys = new ArrayList<>(List.of("topsyturvy.chaos.title", "topsyturvy.configuration.title",
                "topsyturvy.configuration.readOnly", "topsyturvy.pause.settings", "topsyturvy.pause.settings.tooltip",
                "topsyturvy.sleep.no_monsters"));
        Config.SECTIONS.forEach(section -> keys.add(Config.sectionKey(section.name())));
        Config.all().stream().map(Setting::translationKey).forEach(keys::add);
        for (String key : keys) {
            // The key serves as the failure message, so a missing or blank entry is named in the
            // report.
            assertTrue(lang.has(key) && !lang.get(key).getAsString().isBlank(), key);
        }
    }
}

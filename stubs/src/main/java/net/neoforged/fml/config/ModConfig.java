// Stand-in for NeoForge's ModConfig: only what topsyturvy calls.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        SYNCED
    }
}

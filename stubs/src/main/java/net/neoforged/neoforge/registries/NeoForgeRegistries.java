// Stand-in for NeoForge's NeoForgeRegistries: only what topsyturvy calls.
package net.neoforged.neoforge.registries;

public class NeoForgeRegistries {
}

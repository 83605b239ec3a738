// Stand-in for NeoForge's Dist: only what topsyturvy calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}

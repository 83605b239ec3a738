// Stand-in for NeoForge's ModContainer: only what topsyturvy calls.
package net.neoforged.fml;

public class ModContainer {
}

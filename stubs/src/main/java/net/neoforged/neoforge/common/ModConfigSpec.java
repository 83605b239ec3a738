// Stand-in for NeoForge's ModConfigSpec: only what topsyturvy calls.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
}

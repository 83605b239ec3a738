// Stand-in for NeoForge's Mod: only what topsyturvy calls.
package net.neoforged.fml.common;

public class Mod {
}

// Stand-in for NeoForge's NeoForge: only what topsyturvy calls.
package net.neoforged.neoforge.common;

public class NeoForge {
}

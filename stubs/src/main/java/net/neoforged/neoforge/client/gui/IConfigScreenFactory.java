// Stand-in for NeoForge's IConfigScreenFactory: only what topsyturvy calls.
package net.neoforged.neoforge.client.gui;

public class IConfigScreenFactory {
}

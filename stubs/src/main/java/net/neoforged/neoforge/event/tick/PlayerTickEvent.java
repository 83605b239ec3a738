// Stand-in for NeoForge's PlayerTickEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.tick;

public class PlayerTickEvent {
}

// Stand-in for NeoForge's EntityTickEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.tick;

public class EntityTickEvent {
}

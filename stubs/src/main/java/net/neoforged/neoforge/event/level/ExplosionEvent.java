// Stand-in for NeoForge's ExplosionEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.level;

public class ExplosionEvent {
}

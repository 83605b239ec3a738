// Stand-in for NeoForge's LevelEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.level;

public class LevelEvent {
}

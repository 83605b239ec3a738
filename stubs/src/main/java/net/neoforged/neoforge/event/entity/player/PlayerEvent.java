// Stand-in for NeoForge's PlayerEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class PlayerEvent {
}

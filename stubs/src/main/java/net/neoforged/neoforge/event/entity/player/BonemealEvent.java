// Stand-in for NeoForge's BonemealEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class BonemealEvent {
}

// Stand-in for NeoForge's PlayerInteractEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class PlayerInteractEvent {
}

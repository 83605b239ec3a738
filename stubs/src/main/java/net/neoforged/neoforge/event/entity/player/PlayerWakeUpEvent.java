// Stand-in for NeoForge's PlayerWakeUpEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class PlayerWakeUpEvent {
}

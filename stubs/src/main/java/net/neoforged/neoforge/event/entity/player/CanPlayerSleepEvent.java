// Stand-in for NeoForge's CanPlayerSleepEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class CanPlayerSleepEvent {
}

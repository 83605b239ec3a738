// Stand-in for NeoForge's TradeWithVillagerEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

public class TradeWithVillagerEvent {
}

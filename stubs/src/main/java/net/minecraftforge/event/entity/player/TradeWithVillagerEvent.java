// Stand-in for Minecraft's TradeWithVillagerEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class TradeWithVillagerEvent {
}

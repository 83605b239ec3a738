// Stand-in for Minecraft's TradeSet: only what topsyturvy calls.
package net.minecraft.world.item.trading;

public class TradeSet {
}

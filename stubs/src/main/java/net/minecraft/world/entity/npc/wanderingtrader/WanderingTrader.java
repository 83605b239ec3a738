// Stand-in for Minecraft's WanderingTrader: only what topsyturvy calls.
package net.minecraft.world.entity.npc.wanderingtrader;

public class WanderingTrader {
}

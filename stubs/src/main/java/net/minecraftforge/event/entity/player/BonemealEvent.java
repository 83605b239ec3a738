// Stand-in for Forge's BonemealEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class BonemealEvent {
}

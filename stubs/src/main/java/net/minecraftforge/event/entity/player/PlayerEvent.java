// Stand-in for Minecraft's PlayerEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
}

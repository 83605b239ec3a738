// Stand-in for Minecraft's PlayerInteractEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}

// Stand-in for Minecraft's PlayerWakeUpEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class PlayerWakeUpEvent {
}

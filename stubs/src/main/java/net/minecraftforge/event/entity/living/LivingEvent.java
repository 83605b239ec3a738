// Stand-in for Minecraft's LivingEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.living;

public class LivingEvent {
}

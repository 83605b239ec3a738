// Stand-in for Minecraft's LivingChangeTargetEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.living;

public class LivingChangeTargetEvent {
}

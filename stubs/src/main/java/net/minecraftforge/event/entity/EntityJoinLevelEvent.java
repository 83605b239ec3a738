// Stand-in for Minecraft's EntityJoinLevelEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent {
}

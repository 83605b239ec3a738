// Stand-in for Minecraft's TagsUpdatedEvent: only what topsyturvy calls.
package net.minecraftforge.event;

public class TagsUpdatedEvent {
}

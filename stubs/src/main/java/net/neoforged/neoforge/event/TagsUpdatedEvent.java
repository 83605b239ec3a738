// Stand-in for NeoForge's TagsUpdatedEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event;

public class TagsUpdatedEvent {
}

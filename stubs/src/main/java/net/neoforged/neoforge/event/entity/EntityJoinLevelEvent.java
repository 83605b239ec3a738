// Stand-in for NeoForge's EntityJoinLevelEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity;

public class EntityJoinLevelEvent {
}

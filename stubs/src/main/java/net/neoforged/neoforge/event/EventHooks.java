// Stand-in for NeoForge's EventHooks: only what topsyturvy calls.
package net.neoforged.neoforge.event;

public class EventHooks {
}

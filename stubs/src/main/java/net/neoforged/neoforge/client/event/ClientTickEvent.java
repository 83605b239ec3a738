// Stand-in for NeoForge's ClientTickEvent: only what topsyturvy calls.
package net.neoforged.neoforge.client.event;

public class ClientTickEvent {
}

// Stand-in for NeoForge's ScreenEvent: only what topsyturvy calls.
package net.neoforged.neoforge.client.event;

public class ScreenEvent {
}

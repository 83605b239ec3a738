// Stand-in for Forge's ServerStoppedEvent: only what topsyturvy calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.bus.EventBus;

public final class ServerStoppedEvent {
    public static final EventBus<ServerStoppedEvent> BUS = new EventBus<>();
}

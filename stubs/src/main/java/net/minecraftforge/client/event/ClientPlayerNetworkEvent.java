// Stand-in for Forge's ClientPlayerNetworkEvent: only what topsyturvy calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ClientPlayerNetworkEvent {
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = new EventBus<>();
    }
}

// Stand-in for Forge's ServerStartedEvent: only what topsyturvy calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class ServerStartedEvent {
    public static final EventBus<ServerStartedEvent> BUS = new EventBus<>();

    private MinecraftServer server;

    public MinecraftServer getServer() {
        return server;
    }
}

// Stand-in for Fabric's ServerPlayNetworking: only what topsyturvy calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** No network: the payload goes straight to the client receiver for its type. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        ClientPlayNetworking.loopback(payload);
    }
}

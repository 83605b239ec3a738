// Stand-in for Fabric's PacketSender: only what topsyturvy calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** No network: a sent payload goes straight to the client receiver for its type. */
public interface PacketSender {
    default void sendPacket(CustomPacketPayload payload) {
        ClientPlayNetworking.loopback(payload);
    }
}

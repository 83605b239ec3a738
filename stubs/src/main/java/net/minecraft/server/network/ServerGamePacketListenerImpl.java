// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what topsyturvy calls.
package net.minecraft.server.network;

import io.netty.channel.ChannelFutureListener;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

public class ServerGamePacketListenerImpl {
    /** Becomes the player's connection, as in the game. */
    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player,
                                        CommonListenerCookie cookie) {
        player.connection = this;
    }

    public void send(Packet<?> packet) {}

    public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {}
}

package com.galvavo.topsyturvy.forge;

import com.mojang.authlib.GameProfile;

import io.netty.channel.ChannelFutureListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.jspecify.annotations.Nullable;

/**
 * A fake server player, one per level. Its {@link NowhereListener} discards every packet sent to
 * it, so it never reaches a real connection.
 */
public final class ForgeTestPlayer extends ServerPlayer {
    /**
     * Every level's fake player shares this one fixed profile.
     */
    private static final GameProfile PROFILE = new GameProfile(
            UUID.fromString("41c82c87-7afb-4024-ba57-13d2c99cae77"), "[TopsyTurvyTest]");
    /**
     * Holds at most one fake player per level, created on a get that finds none. The player is held
     * weakly, since it references its level and would otherwise keep the level's key alive.
     */
    private static final Map<ServerLevel, WeakReference<ForgeTestPlayer>> PLAYERS = new WeakHashMap<>();

    private ForgeTestPlayer(ServerLevel level) {
        super(level.getServer(), level, PROFILE, ClientInformation.createDefault());
        // The listener constructor sets itself as this player's connection, so the result needs no
        // field. This is also why ForgeSettings must exclude this class by type rather than by a
        // null connection.
        new NowhereListener(this);
    }

    public static ForgeTestPlayer get(ServerLevel level) {
        WeakReference<ForgeTestPlayer> held = PLAYERS.get(level);
        ForgeTestPlayer player = held == null ? null : held.get();
        if (player == null) PLAYERS.put(level, new WeakReference<>(player = new ForgeTestPlayer(level)));
        return player;
    }

    @Override
    public void tick() {
        // The fake player does nothing when ticked.
    }

    private static final class NowhereListener extends ServerGamePacketListenerImpl {
        NowhereListener(ServerPlayer player) {
            super(player.level().getServer(), new Connection(PacketFlow.SERVERBOUND), player,
                    CommonListenerCookie.createInitial(PROFILE, false));
        }

        /**
         * Both send overloads drop the packet, so nothing reaches the dummy Connection.
         */
        @Override public void send(Packet<?> packet) {}
        @Override public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {}
    }
}

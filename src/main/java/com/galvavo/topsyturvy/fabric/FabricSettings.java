/*
 * Sends the settings JSON to clients as a single string payload, both when a player joins and when
 * the settings change. init wires SettingsStore to server start and stop, and changed broadcasts
 * only when the store reports a change.
 */
package com.galvavo.topsyturvy.fabric;

import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.TopsyTurvy;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Settings sync: the settings JSON goes to each player on join and to every player
 * when the settings change.
 */
public final class FabricSettings {

    private FabricSettings() {}

    /**
     * Holds the whole settings JSON as one UTF-8 string.
     */
    public record SyncPayload(String json) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SyncPayload> TYPE =
                new CustomPacketPayload.Type<>(TopsyTurvy.id("settings"));
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SyncPayload::json, SyncPayload::new);

        @Override
        public Type<SyncPayload> type() {
            return TYPE;
        }
    }

    static void init() {
        // The payload type has to be registered before any sendPacket or ServerPlayNetworking.send
        // call can encode it.
        PayloadTypeRegistry.clientboundPlay().register(SyncPayload.TYPE, SyncPayload.CODEC);

        ServerLifecycleEvents.SERVER_STARTING.register(SettingsStore::serverStarting);
        // The lambda drops the server argument, because serverStopped takes none.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> SettingsStore.serverStopped());

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                sender.sendPacket(new SyncPayload(SettingsStore.json())));
    }

    static void changed() {
        // Nothing is sent when changed reports false.
        if (SettingsStore.changed()) {
            SyncPayload payload = new SyncPayload(SettingsStore.json());
            // Every player online at this moment gets the same payload, built once.
            for (ServerPlayer player : SettingsStore.server().getPlayerList().getPlayers()) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}

/*
 * SettingsStore holds the settings themselves, and this class only moves them as JSON text over a
 * Forge network channel. init must run before the server starts so the store learns the server
 * from the start and stop events. Each Sync message received is passed to SettingsStore.receive on
 * the main thread.
 */
package com.galvavo.topsyturvy.forge;

import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.TopsyTurvy;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Forge server-settings sync: each change is pushed to every connected player over the settings
 * channel, and new joiners receive the current values.
 */
public final class ForgeSettings {
    record Sync(String json) {
        /**
         * The wire format is a single UTF-8 string holding the settings JSON.
         */
        static final StreamCodec<FriendlyByteBuf, Sync> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Sync::json, Sync::new);
    }

    /**
     * The channel is named from the mod's id with protocol version 1. Both sides must agree on
     * this version to connect.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder.named(TopsyTurvy.id("settings"))
            .networkProtocolVersion(1)
            .simpleChannel()
            .messageBuilder(Sync.class)
            .codec(Sync.CODEC)
            .consumerMainThread((sync, context) -> SettingsStore.receive(sync.json()))
            .add();

    private ForgeSettings() {}

    static void init() {
        ServerStartingEvent.BUS.addListener(event -> SettingsStore.serverStarting(event.getServer()));
        ServerStoppedEvent.BUS.addListener(event -> SettingsStore.serverStopped());
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // A joining player gets the full current settings, not only later changes.
                CHANNEL.send(new Sync(SettingsStore.json()), PacketDistributor.PLAYER.with(player));
            }
        });
    }

    static void changed() {
        // Nothing is sent when SettingsStore reports no change.
        if (!SettingsStore.changed()) return;
        // One message is built and reused for every player.
        var sync = new Sync(SettingsStore.json());
        for (ServerPlayer player : SettingsStore.server().getPlayerList().getPlayers()) {
            // Skip the fake test player, which has no real connection to send on.
            if (player.connection != null && !(player instanceof ForgeTestPlayer)) {
                CHANNEL.send(sync, PacketDistributor.PLAYER.with(player));
            }
        }
    }
}

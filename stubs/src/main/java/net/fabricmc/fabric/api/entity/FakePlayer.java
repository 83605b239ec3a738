// Stand-in for Fabric's FakePlayer: only what topsyturvy calls.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A server player with no connection, one per level. */
public class FakePlayer extends ServerPlayer {
    /**
     * Fabric's default fake-player profile is named [Minecraft] with its own fixed id; this stub's
     * profile matches neither.
     */
    private static final GameProfile PROFILE =
            new GameProfile(UUID.nameUUIDFromBytes("FakePlayer".getBytes()), "[FakePlayer]");
    private static final Map<ServerLevel, FakePlayer> PLAYERS = new WeakHashMap<>();

    private FakePlayer(ServerLevel level) {
        super(level.getServer(), level, PROFILE, ClientInformation.createDefault());
    }

    public static FakePlayer get(ServerLevel level) {
        return PLAYERS.computeIfAbsent(level, FakePlayer::new);
    }
}

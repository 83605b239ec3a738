// Stand-in for NeoForge's FakePlayerFactory: only what topsyturvy calls.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class FakePlayerFactory {
    private static final GameProfile MINECRAFT =
            new GameProfile(UUID.nameUUIDFromBytes("[Minecraft]".getBytes(StandardCharsets.UTF_8)), "[Minecraft]");
    // One shared fake player per level, with no connection.
    private static final Map<ServerLevel, ServerPlayer> PLAYERS = new WeakHashMap<>();

    private FakePlayerFactory() {
    }

    /**
     * Returns a plain ServerPlayer, not NeoForge's FakePlayer subclass.
     */
    public static synchronized ServerPlayer getMinecraft(ServerLevel level) {
        return PLAYERS.computeIfAbsent(level,
                l -> new ServerPlayer(l.getServer(), l, MINECRAFT, ClientInformation.createDefault()));
    }
}

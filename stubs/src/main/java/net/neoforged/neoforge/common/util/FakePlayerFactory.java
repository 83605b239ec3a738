// Stand-in for NeoForge's FakePlayerFactory: only what topsyturvy calls.
package net.neoforged.neoforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class FakePlayerFactory {
    // One shared fake player per level.
    private static final Map<ServerLevel, ServerPlayer> PLAYERS = new WeakHashMap<>();

    private FakePlayerFactory() {
    }

    public static synchronized ServerPlayer getMinecraft(ServerLevel level) {
        return PLAYERS.computeIfAbsent(level, l -> new ServerPlayer(l));
    }
}

// Stand-in for Minecraft's PlayerList: only what topsyturvy calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** The live list: a player joins by being added to it. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }
}

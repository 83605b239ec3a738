// Stand-in for Minecraft's Raids: only what topsyturvy calls.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/** A level's raids: the ones started, kept in a list. */
public class Raids {
    private final List<Raid> raids = new ArrayList<>();

    public Raid createOrExtendRaid(ServerPlayer player, BlockPos pos) {
        Raid raid = new Raid(pos);
        raids.add(raid);
        return raid;
    }
}

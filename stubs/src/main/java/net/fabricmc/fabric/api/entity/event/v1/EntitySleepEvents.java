// Stand-in for Fabric's EntitySleepEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public final class EntitySleepEvents {
    private EntitySleepEvents() {}

    /** The first listener that names a problem decides; null lets the player sleep. */
    public static final Event<AllowSleeping> ALLOW_SLEEPING = new Event<>(listeners -> (player, sleepingPos) -> {
        for (AllowSleeping listener : listeners) {
            Player.BedSleepingProblem problem = listener.allowSleep(player, sleepingPos);
            if (problem != null) return problem;
        }
        return null;
    });

    /** The first listener that does not PASS decides. */
    public static final Event<AllowNearbyMonsters> ALLOW_NEARBY_MONSTERS =
            new Event<>(listeners -> (player, sleepingPos, vanillaResult) -> {
                for (AllowNearbyMonsters listener : listeners) {
                    EventResult result = listener.allowNearbyMonsters(player, sleepingPos, vanillaResult);
                    if (result != EventResult.PASS) return result;
                }
                return EventResult.PASS;
            });

    @FunctionalInterface
    public interface AllowSleeping {
        Player.@Nullable BedSleepingProblem allowSleep(Player player, BlockPos sleepingPos);
    }

    @FunctionalInterface
    public interface AllowNearbyMonsters {
        EventResult allowNearbyMonsters(Player player, BlockPos sleepingPos, boolean vanillaResult);
    }
}

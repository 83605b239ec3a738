// Stand-in for Forge's PlayerSleepInBedEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class PlayerSleepInBedEvent extends PlayerEvent {
    public static final EventBus<PlayerSleepInBedEvent> BUS = new EventBus<>();

    private final BlockPos pos;
    private Player.BedSleepingProblem result;

    /** The result is the problem that keeps the player out of bed so far (null: none). */
    public PlayerSleepInBedEvent(Player player, BlockPos pos, Player.BedSleepingProblem result) {
        super(player);
        this.pos = pos;
        this.result = result;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }
}

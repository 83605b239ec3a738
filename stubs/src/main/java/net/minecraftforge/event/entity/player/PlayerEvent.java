// Stand-in for Forge's PlayerEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Base of player events, holding the player; each nested event has its own bus, and HarvestCheck
 * and BreakSpeed let listeners overwrite their result.
 */
public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static final class HarvestCheck extends PlayerEvent {
        public static final EventBus<HarvestCheck> BUS = new EventBus<>();

        private final BlockState state;
        private boolean canHarvest;

        public HarvestCheck(Player player, BlockState state, boolean canHarvest) {
            super(player);
            this.state = state;
            this.canHarvest = canHarvest;
        }

        public BlockState getTargetBlock() {
            return state;
        }

        public boolean canHarvest() {
            return canHarvest;
        }

        public void setCanHarvest(boolean canHarvest) {
            this.canHarvest = canHarvest;
        }
    }

    public static final class BreakSpeed extends PlayerEvent {
        public static final EventBus<BreakSpeed> BUS = new EventBus<>();

        private final BlockState state;
        private float newSpeed;

        public BreakSpeed(Player player, BlockState state, float newSpeed) {
            super(player);
            this.state = state;
            this.newSpeed = newSpeed;
        }

        public BlockState getState() {
            return state;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }

    public static final class Clone extends PlayerEvent {
        public static final EventBus<Clone> BUS = new EventBus<>();

        /**
         * Unlike Forge's Clone, no original player is kept, only whether a death caused it.
         */
        private final boolean wasDeath;

        public Clone(Player player, boolean wasDeath) {
            super(player);
            this.wasDeath = wasDeath;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }

    public static final class PlayerLoggedInEvent extends PlayerEvent {
        public static final EventBus<PlayerLoggedInEvent> BUS = new EventBus<>();

        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }
}

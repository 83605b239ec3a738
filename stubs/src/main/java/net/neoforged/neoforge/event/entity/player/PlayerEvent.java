// Stand-in for NeoForge's PlayerEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class HarvestCheck extends PlayerEvent {
        private final BlockState targetBlock;
        private boolean canHarvest;

        public HarvestCheck(Player player, BlockState targetBlock, boolean canHarvest) {
            super(player);
            this.targetBlock = targetBlock;
            this.canHarvest = canHarvest;
        }

        public BlockState getTargetBlock() {
            return targetBlock;
        }

        public boolean canHarvest() {
            return canHarvest;
        }

        public void setCanHarvest(boolean canHarvest) {
            this.canHarvest = canHarvest;
        }
    }

    /**
     * Unlike NeoForge's, it cannot be cancelled and carries no block position or original speed.
     */
    public static class BreakSpeed extends PlayerEvent {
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

    /**
     * Carries no original player, unlike NeoForge's Clone.
     */
    public static class Clone extends PlayerEvent {
        private final boolean wasDeath;

        public Clone(Player player, boolean wasDeath) {
            super(player);
            this.wasDeath = wasDeath;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }
}

// Stand-in for Minecraft's Enderman: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Enderman extends Monster {
    private BlockState carriedBlock;

    public Enderman(EntityType<? extends Enderman> type, Level level) {
        super(type, level);
    }

    /** Water hurts endermen, as in the game. */
    public boolean isSensitiveToWater() {
        return true;
    }

    public BlockState getCarriedBlock() {
        return carriedBlock;
    }

    /** Moves straight to the spot; there is no check for a safe landing here. */
    public boolean teleport(double x, double y, double z) {
        snapTo(x, y, z, getYRot(), getXRot());
        return true;
    }
}

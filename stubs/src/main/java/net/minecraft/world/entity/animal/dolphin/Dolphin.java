// Stand-in for Minecraft's Dolphin: only what topsyturvy calls.
package net.minecraft.world.entity.animal.dolphin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Dolphin extends PathfinderMob {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    /**
     * Stores nothing, unlike Minecraft, which keeps the moistness level.
     */
    public void setMoisntessLevel(int moistness) {
    }
}

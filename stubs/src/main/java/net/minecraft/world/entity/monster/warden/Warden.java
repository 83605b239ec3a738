// Stand-in for Minecraft's Warden: only what topsyturvy calls.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }

    public boolean canTargetEntity(Entity target) {
        return false;
    }

    /** Anger is the game's AI; nothing is kept here. */
    public void increaseAngerAt(Entity entity, int amount, boolean playSound) {
    }
}

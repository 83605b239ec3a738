// Stand-in for Minecraft's Witch: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Witch extends Monster {
    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }

    /** Throwing the potion is the game's AI; nothing is thrown here. */
    public void performRangedAttack(LivingEntity target, float power) {
    }
}

// Stand-in for Minecraft's Zombie: only what topsyturvy calls.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}

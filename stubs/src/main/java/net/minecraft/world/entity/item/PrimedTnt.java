// Stand-in for Minecraft's PrimedTnt: only what topsyturvy calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores the owner, and setFuse stores nothing; Minecraft keeps both.
     */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityTypes.TNT, level);
        snapTo(x, y, z, 0.0F, 0.0F);
    }

    public void setFuse(int fuse) {
    }
}

// Stand-in for Minecraft's TamableAnimal: only what topsyturvy calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
    }

    public void tame(Player player) {
        setTame(true, true);
        setOwnerReference(EntityReference.of(player));
    }

    public void setOrderedToSit(boolean orderedToSit) {
    }

    public void setInSittingPose(boolean inSittingPose) {
    }

    /**
     * Ignored here, so no owner is kept, while the game stores it.
     */
    public void setOwnerReference(EntityReference<LivingEntity> owner) {
    }
}

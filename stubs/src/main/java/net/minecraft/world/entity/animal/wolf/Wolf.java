// Stand-in for Minecraft's Wolf: only what topsyturvy calls.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    private static final TagKey<Item> FOOD = foodTag("wolf");

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(FOOD);
    }

    /**
     * Both anger methods are empty here; Minecraft's wolf stores the target and starts its anger
     * timer.
     */
    public void setPersistentAngerTarget(EntityReference<LivingEntity> target) {
    }

    public void startPersistentAngerTimer() {
    }
}

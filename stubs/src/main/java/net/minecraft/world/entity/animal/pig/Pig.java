// Stand-in for Minecraft's Pig: only what topsyturvy calls.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    private static final TagKey<Item> FOOD = foodTag("pig");

    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(FOOD);
    }
}

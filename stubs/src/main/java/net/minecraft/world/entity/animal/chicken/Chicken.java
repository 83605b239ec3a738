// Stand-in for Minecraft's Chicken: only what topsyturvy calls.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    private static final TagKey<Item> FOOD = foodTag("chicken");

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(FOOD);
    }
}

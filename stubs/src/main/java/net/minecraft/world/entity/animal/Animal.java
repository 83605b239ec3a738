// Stand-in for Minecraft's Animal: only what topsyturvy calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends PathfinderMob {
    private int age;
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** What an animal eats is the vanilla item tag minecraft:NAME_food, e.g. minecraft:cow_food. */
    protected static TagKey<Item> foodTag(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name + "_food"));
    }

    public abstract boolean isFood(ItemStack stack);

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    /**
     * Nothing here sets the counter above zero, so this stays false, unlike Minecraft, where
     * feeding sets it.
     */
    public boolean isInLove() {
        return inLove > 0;
    }

    public void resetLove() {
        inLove = 0;
    }
}

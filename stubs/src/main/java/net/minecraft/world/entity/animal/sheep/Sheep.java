// Stand-in for Minecraft's Sheep: only what topsyturvy calls.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    private static final TagKey<Item> FOOD = foodTag("sheep");
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(FOOD);
    }

    public boolean isSheared() {
        return sheared;
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }

    /** Shears the sheep bald; no wool is dropped here. */
    public void shear(ServerLevel level, SoundSource source, ItemStack tool) {
        setSheared(true);
    }

    /** Eating grass grows the wool back. */
    public void ate() {
        setSheared(false);
    }
}

// Stand-in for Forge's AbstractIngredient: only what topsyturvy calls.
package net.minecraftforge.common.crafting.ingredients;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Only four abstract methods, each left for subclasses.
 */
public abstract class AbstractIngredient {
    public abstract boolean test(@Nullable ItemStack stack);

    public abstract Stream<Holder<Item>> items();

    public abstract boolean isSimple();

    public abstract IIngredientSerializer<?> serializer();
}

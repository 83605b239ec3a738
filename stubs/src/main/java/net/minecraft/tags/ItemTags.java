// Stand-in for Minecraft's ItemTags: only what topsyturvy calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private ItemTags() {
    }

    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> PIGLIN_SAFE_ARMOR = create("piglin_safe_armor");

    private static TagKey<Item> create(String path) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }
}

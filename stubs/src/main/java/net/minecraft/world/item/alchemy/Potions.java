// Stand-in for Minecraft's Potions: only what topsyturvy calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** BuiltInRegistries.POTION holds these, id minecraft:&lt;field name in lower case&gt;. */
public final class Potions {
    private Potions() {
    }

    public static final Holder<Potion> WATER = register("water");
    public static final Holder<Potion> HEALING = register("healing");
    public static final Holder<Potion> POISON = register("poison");
    public static final Holder<Potion> SWIFTNESS = register("swiftness");

    private static Holder<Potion> register(String id) {
        return new Holder.Reference<>(ResourceKey.create(Registries.POTION, Identifier.withDefaultNamespace(id)),
                new Potion(id));
    }
}

// Stand-in for Minecraft's BuiltInRegistries: only what topsyturvy calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** Each registry holds what its stand-in declaring class declares as public static final fields. */
public final class BuiltInRegistries {
    private BuiltInRegistries() {
    }

    /**
     * Only six registries here; Minecraft's BuiltInRegistries also holds sound events, particle
     * types and many more.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Blocks.class, Block.class);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Items.class, Item.class);
    public static final Registry<EntityType<?>> ENTITY_TYPE =
            new Registry<>(Registries.ENTITY_TYPE, EntityTypes.class, EntityType.class);
    public static final Registry<Fluid> FLUID = new Registry<>(Registries.FLUID, Fluids.class, Fluid.class);
    public static final Registry<MobEffect> MOB_EFFECT =
            new Registry<>(Registries.MOB_EFFECT, MobEffects.class, MobEffect.class);
    public static final Registry<Potion> POTION = new Registry<>(Registries.POTION, Potions.class, Potion.class);
}

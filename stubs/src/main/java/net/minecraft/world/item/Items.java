// Stand-in for Minecraft's Items: only what topsyturvy calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** BuiltInRegistries.ITEM holds these, id minecraft:&lt;field name in lower case&gt;; the numbers are max stack sizes, the pickaxes are tools. */
public final class Items {
    private Items() {
    }

    public static final Item AIR = new Item(64);
    public static final Item BARRIER = new Item(64);
    public static final Item BLAZE_ROD = new Item(64);
    public static final Item BONE = new Item(64);
    public static final Item BONE_MEAL = new BoneMealItem(64);
    public static final Item BOOK = new Item(64);
    public static final Item BREAD = new Item(64);
    public static final Item BUCKET = new BucketItem(16);
    public static final Item CARROT = new Item(64);
    public static final Item COBBLESTONE = new Item(64);
    public static final Item COMMAND_BLOCK_MINECART = new Item(1);
    public static final Item DEAD_BUSH = new Item(64);
    public static final Item DEBUG_STICK = new Item(1);
    public static final Item DIAMOND_PICKAXE = new Item(BlockTags.MINEABLE_WITH_PICKAXE, 8.0F);
    public static final Item DIAMOND_SWORD = new Item(1);
    public static final Item DIRT = new Item(64);
    public static final Item EGG = new Item(16);
    public static final Item EMERALD = new Item(64);
    public static final Item ENDER_PEARL = new Item(16);
    public static final Item FIREWORK_ROCKET = new Item(64);
    public static final Item FLINT = new Item(64);
    public static final Item FLINT_AND_STEEL = new Item(1);
    public static final Item GLASS = new Item(64);
    public static final Item GOLDEN_HELMET = new Item(1);
    public static final Item GRAVEL = new Item(64);
    /**
     * Correct here on every pickaxe-mineable block; the game's iron pickaxe is not correct for
     * blocks in its incorrect-for-iron tag, such as obsidian.
     */
    public static final Item IRON_PICKAXE = new Item(BlockTags.MINEABLE_WITH_PICKAXE, 6.0F);
    /**
     * A plain item here, so it is never the correct tool; the game's shovels mine shovel-mineable
     * blocks faster.
     */
    public static final Item IRON_SHOVEL = new Item(1);
    public static final Item KELP = new Item(64);
    public static final Item KNOWLEDGE_BOOK = new Item(1);
    public static final Item LAVA_BUCKET = new BucketItem(1);
    public static final Item LIGHT = new Item(64);
    public static final Item LINGERING_POTION = new Item(1);
    public static final Item MILK_BUCKET = new Item(1);
    public static final Item POISONOUS_POTATO = new Item(64);
    public static final Item RED_SAND = new Item(64);
    public static final Item ROTTEN_FLESH = new Item(64);
    public static final Item SAND = new Item(64);
    public static final Item SHEARS = new Item(1);
    public static final Item SPLASH_POTION = new Item(1);
    public static final Item STICK = new Item(64);
    public static final Item STRING = new Item(64);
    public static final Item STRUCTURE_VOID = new Item(64);
    public static final Item TRIDENT = new Item(1);
    public static final Item WATER_BUCKET = new BucketItem(1);
    public static final Item WHEAT = new Item(64);
    public static final Item WHEAT_SEEDS = new Item(64);
    public static final Item WOODEN_SHOVEL = new Item(1);
}

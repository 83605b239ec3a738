package com.galvavo.topsyturvy;

import com.galvavo.topsyturvy.platform.Services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** The rest of the universe flipped on its head. */
public final class MoreInversions {

    private MoreInversions() { }

    // --- THE WRONG DOSE --- (milk)

    /** Gives every lasting harmful effect for ten seconds. */
    public static void badMilk(LivingEntity entity) {
        // Only harmful effects that last are given; instant ones are skipped because a duration
        // means nothing to them.
        for (Holder<MobEffect> effect : BuiltInRegistries.MOB_EFFECT.asHolderIdMap()) {
            if (effect.value().getCategory() == MobEffectCategory.HARMFUL && !effect.value().isInstantaneous()) {
                // 200 ticks is ten seconds at 20 ticks per second, and amplifier 0 is level I.
                entity.addEffect(new MobEffectInstance(effect, 200, 0));
            }
        }
    }

    // --- THE GREAT RECALL --- (curse of vanishing)

    private static final Map<UUID, List<ItemStack>> VANISHED = new ConcurrentHashMap<>();

    /** Tucks away every curse-of-vanishing item before the death drop wipes it. */
    public static void stashVanishing(Player player) {
        List<ItemStack> kept = new ArrayList<>();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty() && EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP)) {
                // Taking the stack out of its slot means the death drop no longer sees it, so this
                // must run before drops are made.
                kept.add(player.getInventory().removeItemNoUpdate(i));
            }
        }
        if (!kept.isEmpty()) {
            // If items are already stashed for this player, for example after a second death
            // before respawn, the new ones are appended rather than replacing them.
            VANISHED.merge(player.getUUID(), kept, (a, b) -> {
                a.addAll(b);
                return a;
            });
        }
    }

    /** Hands the kept items back to the respawned player. */
    public static void restoreVanishing(Player newPlayer) {
        // Removing the entry means the items are handed back only once; a player with nothing
        // stashed gets null and nothing happens.
        List<ItemStack> kept = VANISHED.remove(newPlayer.getUUID());
        if (kept != null) {
            for (ItemStack stack : kept) {
                // Each stack goes into a free slot, or is dropped at the player when the inventory
                // is full.
                newPlayer.getInventory().placeItemBackInInventory(stack, Prediction.SERVER_ONLY);
            }
        }
    }

    // --- THE INVERTED CLIMATE --- (overworld temperature)

    /** Overworld biomes known from the registry. */
    private static final Set<Biome> OVERWORLD_BIOMES = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    /**
     * Biomes are matched by identity, so only instances from a registry passed here count. Entries
     * are added and never cleared.
     */
    public static void rememberOverworldBiomes(RegistryAccess registries) {
        registries.lookupOrThrow(Registries.BIOME).listElements().forEach(holder -> {
            if (holder.is(BiomeTags.IS_OVERWORLD)) {
                OVERWORLD_BIOMES.add(holder.value());
            }
        });
    }

    public static boolean climateInverted(Biome biome) {
        // False for every biome until rememberOverworldBiomes has run.
        return Config.on(Config.INVERTED_CLIMATE) && OVERWORLD_BIOMES.contains(biome);
    }

    /** Mirrors temperature around 1.0, so cold biomes turn hot and hot ones cold. */
    public static float invertTemperature(float temperature) {
        // Applying this twice gives the original back. For example, 0.8 becomes 1.2, -0.5 becomes
        // 2.5 and 2.0 becomes 0.0.
        return 2.0F - temperature;
    }

    // --- SCALDING COLD WATER --- (water near freezing burns)

    /** True in cold overworld biomes while the switch is on. */
    public static boolean scaldingWater(Level level, BlockPos pos) {
        if (!Config.on(Config.SCALDING_COLD_WATER)) {
            return false;
        }
        Holder<Biome> biome = level.getBiome(pos);
        // The biome's base temperature is used, so height within the biome does not change the
        // result.
        return biome.is(BiomeTags.IS_OVERWORLD) && biome.value().getBaseTemperature() < 0.15F;
    }

    // --- THE CONSUMING EMBRACE --- (bone meal)

    /** Kills a bone-mealable block instead of growing it; returns false for anything else. */
    public static boolean killPlant(ServerLevel level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof BonemealableBlock)) {
            return false;
        }
        // Ground blocks are reverted rather than destroyed: grassy kinds become dirt and nylium
        // becomes netherrack.
        if (state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.MYCELIUM) || state.is(Blocks.PODZOL) || state.is(Blocks.MOSS_BLOCK)) {
            level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        } else if (state.is(Blocks.CRIMSON_NYLIUM) || state.is(Blocks.WARPED_NYLIUM)) {
            level.setBlockAndUpdate(pos, Blocks.NETHERRACK.defaultBlockState());
        } else {
            // A crop, flower, sapling, mushroom or grass tuft dies rather than grows.
            level.destroyBlock(pos, false);
            // Leave a dead bush behind where one can stand.
            BlockState dead = Blocks.DEAD_BUSH.defaultBlockState();
            // destroyBlock with false drops nothing. The bush goes in only if the spot is now air
            // and the block below can hold it.
            if (level.getBlockState(pos).isAir() && dead.canSurvive(level, pos)) {
                level.setBlockAndUpdate(pos, dead);
            }
        }
        // Every branch gets the same feedback: 12 smoke particles centred on the block, with a
        // spread of 0.3 and a speed of 0.02.
        level.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 12, 0.3, 0.3, 0.3, 0.02);
        // With a null player the sound is sent to everyone nearby, including the user.
        level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6F, 0.8F);
        return true;
    }

    // --- THE BUILDING BLAST --- (TNT and creepers)

    /**
     * A hollow mossy cobblestone dome, one block thick, just outside the blast radius and from the
     * blast's height up. Only empty spots are filled, so what stood there stays.
     */
    public static void blastDome(Level level, Vec3 center, float radius) {
        int reach = (int) Math.ceil(radius) + 1;
        BlockPos middle = BlockPos.containing(center.x, center.y, center.z);
        for (BlockPos pos : BlockPos.betweenClosed(middle.offset(-reach, 0, -reach), middle.offset(reach, reach, reach))) {
            double distance = Vec3.atCenterOf(pos).distanceTo(center);
            if (distance >= radius && distance < radius + 1 && level.getBlockState(pos).isAir()) {
                level.setBlockAndUpdate(pos, Blocks.MOSSY_COBBLESTONE.defaultBlockState());
            }
        }
    }

    // --- THOSE WHO WANDER --- (wandering trader)

    private static final Item[] JUNK = {
            Items.DIRT, Items.DEAD_BUSH, Items.STICK, Items.POISONOUS_POTATO, Items.STRING,
            Items.GRAVEL, Items.BONE, Items.KELP, Items.WHEAT_SEEDS, Items.FLINT_AND_STEEL};

    /** Mirrors an offer: emeralds buy random junk, everything else is sold back for emeralds. */
    public static MerchantOffer reverse(MerchantOffer offer, RandomSource random) {
        ItemStack result = offer.getResult();
        ItemStack costA = offer.getCostA();
        if (result.is(Items.EMERALD)) {
            Item junk = JUNK[random.nextInt(JUNK.length)];
            // The junk count follows the original cost, clamped to between 1 and the junk's stack
            // size. A cost of 20 gives 20 bones but only 1 flint and steel.
            int count = Math.max(1, Math.min(costA.getCount(), junk.getDefaultMaxStackSize()));
            // The new emerald price is the old emerald payout. Max uses, XP and the price
            // multiplier are carried over, and any second cost is dropped.
            return new MerchantOffer(new ItemCost(Items.EMERALD, result.getCount()), Optional.empty(),
                    new ItemStack(junk, count), offer.getMaxUses(), offer.getXp(), offer.getPriceMultiplier());
        }
        // An offer of 5 emeralds for a compass becomes a compass for 5 emeralds. A non-emerald
        // cost pays its count in emeralds, at least 1.
        int emeralds = costA.is(Items.EMERALD) ? costA.getCount() : Math.max(1, costA.getCount());
        return new MerchantOffer(new ItemCost(result.getItem(), result.getCount()), Optional.empty(),
                new ItemStack(Items.EMERALD, emeralds), offer.getMaxUses(), offer.getXp(), offer.getPriceMultiplier());
    }

    // --- THOSE WHO WANDER --- (the wandering trader buys everything)

    public static final String BOUGHT_KEY = "topsyturvy_bought";

    /**
     * A wanderer who pays emeralds for anything and only ever buys what a player has not already sold them: every
     * distinct non-emerald item in the player's inventory absent from the bought-list becomes a one-off buy, up to 16.
     */
    public static void traderBuysEverything(WanderingTrader trader, Player player) {
        CompoundTag data = Services.PLATFORM.persistentData(trader);
        // The list holds item registry keys as strings, kept in the trader's persistent data so it
        // survives saving.
        ListTag bought = data.getListOrEmpty(BOUGHT_KEY);
        Set<String> already = new HashSet<>();
        for (int i = 0; i < bought.size(); i++) {
            // An entry that is not a string reads as an empty key.
            already.add(bought.getStringOr(i, ""));
        }
        MerchantOffers offers = trader.getOffers();
        // All existing offers are dropped; the list is rebuilt from this player's inventory alone.
        offers.clear();
        Set<Item> seen = new HashSet<>();
        for (int i = 0; i < player.getInventory().getContainerSize() && offers.size() < 16; i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // seen.add returns false for an item already handled, so several stacks of one item
            // still make one offer.
            if (stack.isEmpty() || stack.is(Items.EMERALD) || !seen.add(stack.getItem())) {
                continue;
            }
            String key = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
            if (!already.contains(key)) {
                // The price ranges from 32 to 64 emeralds inclusive.
                int price = 32 + trader.getRandom().nextInt(33);
                // Each offer can be used once, gives 1 XP, and has a price multiplier of 0, so
                // demand does not change the price.
                offers.add(new MerchantOffer(new ItemCost(stack.getItem(), 1), Optional.empty(),
                        new ItemStack(Items.EMERALD, price), 1, 1, 0.0F));
            }
        }
    }

    /** Marks an item as bought, so the wanderer never buys it again. */
    public static void rememberTraderPurchase(WanderingTrader trader, MerchantOffer offer) {
        CompoundTag data = Services.PLATFORM.persistentData(trader);
        ListTag bought = data.getListOrEmpty(BOUGHT_KEY);
        bought.add(StringTag.valueOf(
                BuiltInRegistries.ITEM.getKey(offer.getCostA().getItem()).toString()));
        // Writing the list back also stores it the first time, when no list existed yet.
        data.put(BOUGHT_KEY, bought);
    }
}

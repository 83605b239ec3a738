/*
 * Posts NeoForge game-bus events in a fresh overworld with a player at (0, 64, 0), and checks how
 * the mod changes their results. The areas covered are bone meal, sleep, blasts, feeding wolves
 * and animals, the Wandering Trader, vanishing items, lava rain, fish, spawn lists and biome
 * climate. Each test switches settings through Config, and the base class restores the defaults
 * afterwards. interact wraps an entity interaction and returns the cancellation result. moss
 * counts mossy cobblestone in a cube so that dome building can be measured, and weight sums the
 * spawn weight of one entity type.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.mob;
import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.player;
import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.MoreInversions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rules NeoForge reaches through its game-bus events: interactions, blasts, sleep, ticks and spawns. */
class WorldRulesTest extends NeoForgeWorldTest {
    ServerPlayer player;

    @BeforeEach
    void joinPlayer() {
        // A fresh player joins before each test, near the mobs the tests spawn a few blocks along
        // x.
        player = player(level, 0, 64, 0);
    }

    private InteractionResult interact(Entity target, ItemStack stack) {
        // A null result means no rule answered the interaction, as the wolf test expects with its
        // setting off.
        return post(new PlayerInteractEvent.EntityInteract(player, target, stack)).getCancellationResult();
    }

    private int moss(BlockPos center, int reach) {
        int moss = 0;
        // The scan covers a cube from center − reach to center + reach inclusive; reach 6 scans 13
        // × 13 × 13 = 2197 positions.
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-reach, -reach, -reach), center.offset(reach, reach, reach))) {
            if (level.getBlockState(p).is(Blocks.MOSSY_COBBLESTONE)) moss++;
        }
        return moss;
    }

    @Test
    void boneMealKillsValidTargetsOnly() {
        BlockPos pos = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(pos, Blocks.WHEAT.defaultBlockState());
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 2);
        // The test expects no success when the last flag is false. With it true, the event
        // succeeds, the wheat turns to air and one of the two bone meal is used.
        assertTrue(!post(new BonemealEvent(level, pos, level.getBlockState(pos), meal, false)).isSuccessful());
        assertTrue(post(new BonemealEvent(level, pos, level.getBlockState(pos), meal, true)).isSuccessful());
        assertTrue(level.getBlockState(pos).isAir());
        assertEquals(1, meal.getCount());
    }

    @Test
    void sleepIsRefusedWithNoMonsterNearTheBed() {
        BlockPos bed = new BlockPos(0, 64, 0);
        // With no monster nearby there is a problem, even though vanilla gave none.
        assertNotNull(post(new CanPlayerSleepEvent(player, bed, null)).getProblem());
        // The zombie is 3 blocks from the bed, inside the 8-block horizontal reach that
        // monstersNear searches.
        mob(EntityTypes.ZOMBIE, level, 3, 64, 0);
        // Vanilla's NOT_SAFE is dropped; a null problem lets the player sleep.
        assertNull(post(new CanPlayerSleepEvent(player, bed, Player.BedSleepingProblem.NOT_SAFE)).getProblem());
        // With the setting off, vanilla's answer passes back unchanged.
        Config.SLEEP_NEEDS_MONSTERS.set(false);
        assertSame(Player.BedSleepingProblem.NOT_SAFE,
                post(new CanPlayerSleepEvent(player, bed, Player.BedSleepingProblem.NOT_SAFE)).getProblem());
    }

    @Test
    void tntAndCreepersBuildADomeAndBreakNothing() {
        BlockPos stone = new BlockPos(20, 64, 0);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        Vec3 center = new Vec3(20.5, 65, 0.5);
        List<BlockPos> affected = new ArrayList<>(List.of(stone));
        // A TNT blast of radius 4 is centred one block above the stone. onDetonate empties the
        // list, so the stone stays, and it builds the dome from the same centre and radius.
        post(new ExplosionEvent.Detonate(new ServerExplosion(level, new PrimedTnt(level, 20.5, 65, 0.5, null), center, 4f), affected));
        assertTrue(affected.isEmpty());
        assertTrue(level.getBlockState(stone).is(Blocks.STONE));
        // More than 60 mossy cobblestone within 6 blocks of the stone shows that the dome was
        // built.
        assertTrue(moss(stone, 6) > 60);
        // A creeper's blast builds one too.
        List<BlockPos> crept = new ArrayList<>(List.of(stone));
        // A creeper blast of radius 3 has its list emptied as well.
        post(new ExplosionEvent.Detonate(new ServerExplosion(level, mob(EntityTypes.CREEPER, level, 20.5, 65, 0.5), center, 3f), crept));
        assertTrue(crept.isEmpty());
        // A blast from anything else breaks what it breaks.
        List<BlockPos> plain = new ArrayList<>(List.of(stone));
        // A null source is neither TNT nor a creeper, so onDetonate returns before touching the
        // list.
        post(new ExplosionEvent.Detonate(new ServerExplosion(level, null, center, 4f), plain));
        assertEquals(List.of(stone), plain);
    }

    @Test
    void bonesTurnWolvesOnTheFeeder() {
        Mob wolf = mob(EntityTypes.WOLF, level, 2, 64, 0);
        ItemStack bones = new ItemStack(Items.BONE, 3);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, bones);
        // With BONES_ANGER_DOGS off, no rule answers and the result is null.
        assertNull(interact(wolf, bones));
        Config.BONES_ANGER_DOGS.set(true);
        // With the setting on, the result is SUCCESS, the wolf targets the feeder and one of the 3
        // bones is used.
        assertSame(InteractionResult.SUCCESS, interact(wolf, bones));
        assertSame(player, wolf.getTarget());
        assertEquals(2, bones.getCount());
    }

    @Test
    void feedingMakesBabies() {
        net.minecraft.world.entity.animal.Animal cow = mob(EntityTypes.COW, level, 2, 64, 0);
        ItemStack wheat = new ItemStack(Items.WHEAT, 2);
        // An adult at age 0 fed wheat becomes -24000, and the stack drops from 2 to 1.
        assertSame(InteractionResult.SUCCESS, interact(cow, wheat));
        assertEquals(-24000, cow.getAge());
        assertEquals(1, wheat.getCount());
        // Trace: -22000 − 4800 = -26800, which is capped at a newborn's -24000.
        cow.setAge(-22000);
        interact(cow, wheat);
        assertEquals(-24000, cow.getAge());
    }

    @Test
    void theWanderingTraderBuysEachItemOnce() {
        net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader trader = mob(EntityTypes.WANDERING_TRADER, level, 2, 64, 0);
        // The player carries both dirt and emeralds.
        player.getInventory().add(new ItemStack(Items.DIRT, 5));
        player.getInventory().add(new ItemStack(Items.EMERALD, 5));
        // An empty-handed interaction reaches traderBuysEverything through onEntityInteract.
        interact(trader, ItemStack.EMPTY);
        // There is a single offer, buying the dirt for 32 to 64 emeralds; the emeralds the player
        // carries get no offer.
        assertEquals(1, trader.getOffers().size());
        MerchantOffer offer = trader.getOffers().get(0);
        assertTrue(offer.getCostA().is(Items.DIRT) && offer.getResult().is(Items.EMERALD));
        assertTrue(offer.getResult().getCount() >= 32 && offer.getResult().getCount() <= 64);
        // The trade event leads to onTrade and rememberTraderPurchase, so the next interaction
        // offers nothing.
        post(new TradeWithVillagerEvent(player, offer, trader));
        interact(trader, ItemStack.EMPTY);
        assertTrue(trader.getOffers().isEmpty());
    }

    @Test
    void vanishingItemsComeBackAfterDeath() {
        ItemStack cursed = new ItemStack(Items.DIAMOND_SWORD);
        // The enchantment is built directly, carrying only PREVENT_EQUIPMENT_DROP; that is enough
        // for stashVanishing to take the sword.
        cursed.enchant(Holder.direct(new Enchantment(Set.of(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP))), 1);
        player.getInventory().add(cursed);
        com.galvavo.topsyturvy.MoreInversions.stashVanishing(player);
        // The new player's inventory was empty, so add put the sword in slot 0, and stashing
        // emptied that slot.
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // The clone event reaches onRespawn and restoreVanishing, which puts the sword back.
        post(new PlayerEvent.Clone(player, true));
        assertTrue(player.getInventory().getItem(0).is(Items.DIAMOND_SWORD));
    }

    @Test
    void lavaRainSetsPlayersAndOptionallyMobsOnFire() {
        level.setRainLevel(1f);
        Mob zombie = mob(EntityTypes.ZOMBIE, level, 5, 64, 0);
        post(new PlayerTickEvent.Post(player));
        post(new EntityTickEvent.Post(zombie));
        // 80 ticks is four seconds, at the 20 ticks per second that the later 10-second setting
        // giving 200 shows.
        assertEquals(80, player.getRemainingFireTicks());
        // The zombie stays unburnt while LAVA_RAIN_BURNS_MOBS is off.
        assertEquals(0, zombie.getRemainingFireTicks());
        Config.LAVA_RAIN_BURNS_MOBS.set(true);
        Config.LAVA_RAIN_FIRE_SECONDS.set(10);
        post(new EntityTickEvent.Post(zombie));
        assertEquals(200, zombie.getRemainingFireTicks());
    }

    @Test
    void fishBreatheAirAndDrownInWater() {
        Mob landCod = mob(EntityTypes.COD, level, 5, 64, 0);
        Mob wetCod = mob(EntityTypes.COD, level, 10, 64, 0);
        // Water is placed only at the second cod's block.
        level.setBlockAndUpdate(wetCod.blockPosition(), Blocks.WATER.defaultBlockState());
        float health = wetCod.getHealth();
        for (int tick = 0; tick < 320; tick++) {
            post(new EntityTickEvent.Post(landCod));
            post(new EntityTickEvent.Post(wetCod));
        }
        assertEquals(landCod.getMaxHealth(), landCod.getHealth());
        // After 320 ticks the wet cod has lost exactly 2 health, while the land cod is still at
        // its maximum.
        assertEquals(health - 2, wetCod.getHealth());
    }

    @Test
    void overworldEndermenAreThinnedAndNetherBlazesLeave() {
        // Each entry has weight 10. List.of is immutable, so the same list feeds every event below
        // unchanged.
        List<Weighted<MobSpawnSettings.SpawnerData>> list = List.of(
                new Weighted<>(new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMAN, ConstantInt.of(1)), 10),
                new Weighted<>(new MobSpawnSettings.SpawnerData(EntityTypes.BLAZE, ConstantInt.of(1)), 10));
        LevelEvent.PotentialSpawns here = post(new LevelEvent.PotentialSpawns(level, MobCategory.MONSTER, BlockPos.ZERO, list));
        // For Overworld monsters, the enderman weight of 10 comes back as 3.
        assertEquals(3, weight(here, EntityTypes.ENDERMAN));
        LevelEvent.PotentialSpawns nether = post(new LevelEvent.PotentialSpawns(server.getLevel(Level.NETHER),
                MobCategory.MONSTER, BlockPos.ZERO, list));
        // The Nether keeps the enderman at 10 and removes blazes, whose weights now sum to 0.
        assertEquals(10, weight(nether, EntityTypes.ENDERMAN));
        assertEquals(0, weight(nether, EntityTypes.BLAZE));
        // The CREATURE category is not thinned.
        LevelEvent.PotentialSpawns animals = post(new LevelEvent.PotentialSpawns(level, MobCategory.CREATURE, BlockPos.ZERO, list));
        assertEquals(10, weight(animals, EntityTypes.ENDERMAN));
        // Inside a fortress piglins and brutes take the blazes' place; inside a bastion blazes come.
        List<Weighted<MobSpawnSettings.SpawnerData>> fortress = com.galvavo.topsyturvy.GameEvents.swapNetherSpawns(list, true, false);
        assertEquals(List.of(EntityTypes.ENDERMAN, EntityTypes.PIGLIN, EntityTypes.PIGLIN_BRUTE),
                fortress.stream().map(w -> w.value().type()).toList());
        // With the bastion flag set, the blaze weights sum to 15.
        assertEquals(15, com.galvavo.topsyturvy.GameEvents.swapNetherSpawns(list, false, true).stream()
                .filter(w -> w.value().type() == EntityTypes.BLAZE).mapToInt(Weighted::weight).sum());
    }

    @Test
    void overworldBiomesHaveTheirClimateMirrored() {
        Registry<Biome> biomes = level.registryAccess().lookupOrThrow(Registries.BIOME);
        // Plains at 0.8 and nether wastes at 2.0 are registered, and the tags event then reaches
        // onTagsLoaded, which remembers the overworld biomes.
        Biome plains = Registry.register(biomes, Biomes.PLAINS, new Biome(0.8f, true));
        Biome wastes = Registry.register(biomes, Biomes.NETHER_WASTES, new Biome(2.0f, false));
        post(new TagsUpdatedEvent(level.registryAccess()));
        assertTrue(MoreInversions.climateInverted(plains));
        assertTrue(!MoreInversions.climateInverted(wastes));
        // A temperature of 0.8 comes back as 1.2.
        assertEquals(1.2f, MoreInversions.invertTemperature(0.8f), 1e-6);
        // Plains water is not cold enough to scald.
        assertTrue(!MoreInversions.scaldingWater(level, BlockPos.ZERO));
        // With INVERTED_CLIMATE off, plains is no longer inverted even though it was remembered.
        Config.INVERTED_CLIMATE.set(false);
        assertTrue(!MoreInversions.climateInverted(plains));
    }

    private static int weight(LevelEvent.PotentialSpawns event, net.minecraft.world.entity.EntityType<?> type) {
        // Sums the weights of every entry of the given type, so an absent type gives 0.
        return event.getSpawnerDataList().stream().filter(w -> w.value().type() == type).mapToInt(Weighted::weight).sum();
    }
}

/*
 * Calls the shared rule methods directly, or posts game-bus events, in a fresh world and checks
 * their answers. The rules covered are mining, beds and night skips, burning monsters, endermen,
 * projectile swaps, rising sand, the clock, villager schedules, farming light, trades and milk.
 * Settings are switched through Config inside each test, and the base class restores them
 * afterwards. OverworldRules.testPlayerAt is a static value, so this class clears it after each
 * test to keep a position set by one test out of the next.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.mob;
import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.EnderRules;
import com.galvavo.topsyturvy.Inversions;
import com.galvavo.topsyturvy.MoreInversions;
import com.galvavo.topsyturvy.OverworldRules;
import com.galvavo.topsyturvy.RandomProjectiles;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The shared rules that the mixins and the tick hand their answers to. */
class SharedRulesTest extends NeoForgeWorldTest {
    @AfterEach
    void noTestPlayer() {
        // The field is static, so without this reset it would outlive the test that set it.
        OverworldRules.testPlayerAt = null;
    }

    @Test
    void oresNeedAFistAndPickaxesDigDirt() {
        ServerPlayer player = NeoForgeGame.player(level, 0, 64, 0);
        // Vanilla answers false here, yet a bare hand still harvests diamond ore.
        assertTrue(post(new PlayerEvent.HarvestCheck(player, Blocks.DIAMOND_ORE.defaultBlockState(), false)).canHarvest());
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // With an iron pickaxe in hand the ore is refused, even though vanilla answers true.
        assertFalse(post(new PlayerEvent.HarvestCheck(player, Blocks.DIAMOND_ORE.defaultBlockState(), true)).canHarvest());
        // Ancient debris keeps vanilla's answer and speed.
        assertEquals(6f, post(new PlayerEvent.BreakSpeed(player, Blocks.ANCIENT_DEBRIS.defaultBlockState(), 6f)).getNewSpeed(), 1e-6);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // A bare hand still cannot harvest ancient debris, so vanilla's false stands.
        assertFalse(post(new PlayerEvent.HarvestCheck(player, Blocks.ANCIENT_DEBRIS.defaultBlockState(), false)).canHarvest());
        // The pickaxe goes back in hand for the speed checks. On dirt, vanilla speed 1 gives 6 ×
        // 10/3 ÷ 3 ≈ 6.667. On stone, vanilla speed 6 is divided by the pickaxe's 6, giving 1.
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // A pickaxe digs dirt at its speed on stone, as if it were the right tool (10/3), then the hardness.
        assertEquals(6f * 10f / 9f, post(new PlayerEvent.BreakSpeed(player, Blocks.DIRT.defaultBlockState(), 1f)).getNewSpeed(), 1e-4);
        // ...and mines stone at plain fist speed: its own speed is divided out.
        assertEquals(1f, post(new PlayerEvent.BreakSpeed(player, Blocks.STONE.defaultBlockState(), 6f)).getNewSpeed(), 1e-6);
        // With both settings off, stone keeps vanilla's 6, while dirt still comes back as a third
        // of vanilla's speed, 1 → 1/3.
        Config.PICKAXE_DIGS_DIRT.set(false);
        Config.PICKAXES_SLOW_ON_STONE.set(false);
        assertEquals(1f / 3f, post(new PlayerEvent.BreakSpeed(player, Blocks.DIRT.defaultBlockState(), 1f)).getNewSpeed(), 1e-6);
        assertEquals(6f, post(new PlayerEvent.BreakSpeed(player, Blocks.STONE.defaultBlockState(), 6f)).getNewSpeed(), 1e-6);
    }

    @Test
    void bedsAndNightSkips() {
        // invertBedRule swaps these two rules in both directions.
        assertSame(Inversions.SAFE_BED, Inversions.invertBedRule(BedRule.DESTROY_ON_USE));
        assertSame(BedRule.DESTROY_ON_USE, Inversions.invertBedRule(Inversions.SAFE_BED));
        // A full night's sleep in the Nether skips the Overworld's night; waking early does not.
        Holder<WorldClock> clock = level.dimensionType().defaultClock().orElseThrow();
        // Sets the Overworld clock to 18000 ticks, which the first assertion below shows to be
        // dark.
        server.clockManager().setTotalTicks(clock, 18_000);
        ServerPlayer sleeper = NeoForgeGame.player(server.getLevel(net.minecraft.world.level.Level.NETHER), 0, 64, 0);
        sleeper.startSleeping(BlockPos.ZERO);
        // The sleeper spends 100 ticks in bed before either wake-up is posted.
        for (int tick = 0; tick < 100; tick++) sleeper.tick();
        post(new PlayerWakeUpEvent(sleeper, true, false));
        assertTrue(level.isDarkOutside());
        // A wake-up with the first flag false counts as a full night, and the Overworld's night is
        // skipped.
        post(new PlayerWakeUpEvent(sleeper, false, false));
        assertFalse(level.isDarkOutside());
    }

    @Test
    void monstersBurnUnderTheNightSky() {
        Mob spider = mob(EntityTypes.SPIDER, level, 0, 64, 0);
        // Before ALL_MONSTERS_BURN is turned on, 400 ticks leave the spider unburnt.
        for (int tick = 0; tick < 400; tick++) post(new EntityTickEvent.Post(spider));
        assertFalse(spider.isOnFire());
        Config.ALL_MONSTERS_BURN.set(true);
        // Nothing burns where the environment already burns monsters.
        level.environmentAttributes().set(EnvironmentAttributes.MONSTERS_BURN, true);
        for (int tick = 0; tick < 400; tick++) post(new EntityTickEvent.Post(spider));
        assertFalse(spider.isOnFire());
        level.environmentAttributes().set(EnvironmentAttributes.MONSTERS_BURN, false);
        // The loop stops as soon as the spider catches fire; the test only needs it to burn within
        // 400 ticks.
        for (int tick = 0; tick < 400 && !spider.isOnFire(); tick++) post(new EntityTickEvent.Post(spider));
        assertTrue(spider.isOnFire());
    }

    @Test
    void endermenDryOutOnlyInTheSun() {
        Enderman enderman = mob(EntityTypes.ENDERMAN, level, 0, 64, 0);
        Holder<WorldClock> clock = level.dimensionType().defaultClock().orElseThrow();
        // At 6000 ticks an enderman standing in the open dries out.
        server.clockManager().setTotalTicks(clock, 6_000);
        assertTrue(EnderRules.driesOut(level, enderman));
        // Water placed at the enderman's own block stops the drying.
        level.setBlockAndUpdate(enderman.blockPosition(), Blocks.WATER.defaultBlockState());
        assertFalse(EnderRules.driesOut(level, enderman));
        // A chicken may be carried, but an endermite may not.
        assertTrue(EnderRules.carriable(enderman, mob(EntityTypes.CHICKEN, level, 1, 64, 0)));
        assertFalse(EnderRules.carriable(enderman, mob(EntityTypes.ENDERMITE, level, 1, 64, 0)));
    }

    @Test
    void projectilesBecomeRandomProjectilesOrMobs() {
        Mob skeleton = mob(EntityTypes.SKELETON, level, 0, 64, 0);
        // The arrow is owned by the skeleton, and the replacement rules read that owner.
        Projectile arrow = EntityTypes.ARROW.create(level, EntitySpawnReason.TRIGGERED);
        arrow.setOwner(skeleton);
        // With RANDOM_PROJECTILES off, replacement returns null and the arrow is kept.
        assertNull(RandomProjectiles.replacement(level, arrow));
        Config.RANDOM_PROJECTILES.set(true);
        Entity projectile = RandomProjectiles.replacement(level, arrow);
        assertInstanceOf(Projectile.class, projectile);
        // The random projectile keeps the arrow's owner.
        assertSame(skeleton, ((Projectile) projectile).getOwner());
        Config.MOB_PROJECTILES.set(true);
        // With MOB_PROJECTILES also on, the replacement is a mob carrying the LAUNCHED tag.
        Entity launched = RandomProjectiles.replacement(level, arrow);
        assertInstanceOf(Mob.class, launched);
        assertTrue(launched.entityTags().contains(RandomProjectiles.LAUNCHED));
        // An arrow without a mob or player behind it stays an arrow.
        assertNull(RandomProjectiles.replacement(level, EntityTypes.ARROW.create(level, EntitySpawnReason.TRIGGERED)));
    }

    @Test
    void sandAndGravelFallUpNearAPlayer() {
        BlockPos sand = new BlockPos(0, 70, 0);
        // With SAND_FALLS_UP off, sand does not rise.
        assertFalse(OverworldRules.tickFalling(Blocks.SAND.defaultBlockState(), level, sand));
        Config.SAND_FALLS_UP.set(true);
        // Stone is not handled and returns false; only blocks like sand qualify.
        assertFalse(OverworldRules.tickFalling(Blocks.STONE.defaultBlockState(), level, sand));
        // The call returns true, but the next check finds no falling block within 2 blocks while
        // testPlayerAt is unset and no sand has been placed.
        assertTrue(OverworldRules.tickFalling(Blocks.SAND.defaultBlockState(), level, sand));
        assertTrue(level.getEntitiesOfClass(FallingBlockEntity.class, new net.minecraft.world.phys.AABB(sand).inflate(2)).isEmpty());
        // With testPlayerAt set to the origin and real sand placed, the same call spawns a falling
        // block near the position.
        OverworldRules.testPlayerAt = BlockPos.ZERO;
        level.setBlockAndUpdate(sand, Blocks.SAND.defaultBlockState());
        assertTrue(OverworldRules.tickFalling(Blocks.SAND.defaultBlockState(), level, sand));
        FallingBlockEntity rising = level.getEntitiesOfClass(FallingBlockEntity.class,
                new net.minecraft.world.phys.AABB(sand).inflate(2)).getFirst();
        // rising() is true for the falling block spawned here.
        assertTrue(OverworldRules.rising(rising));
    }

    @Test
    void clockSleepAndVillagerSchedules() {
        Holder<WorldClock> clock = level.dimensionType().defaultClock().orElseThrow();
        // At the starting time, tickClock sets the default clock to DAY_RATE. At 13000 ticks it
        // sets NIGHT_RATE, and with LONG_NIGHTS off it sets a rate of 1.
        OverworldRules.tickClock(server, server.clockManager());
        assertEquals(OverworldRules.DAY_RATE, server.clockManager().getInstance(clock).rate());
        server.clockManager().setTotalTicks(clock, 13_000);
        OverworldRules.tickClock(server, server.clockManager());
        assertEquals(OverworldRules.NIGHT_RATE, server.clockManager().getInstance(clock).rate());
        Config.LONG_NIGHTS.set(false);
        OverworldRules.tickClock(server, server.clockManager());
        assertEquals(1f, server.clockManager().getInstance(clock).rate());

        ServerPlayer player = NeoForgeGame.player(level, 0, 64, 0);
        // phantomValue(player, 500) gives 1 before slept is called and 144000 after it.
        assertEquals(1, OverworldRules.phantomValue(player, 500));
        OverworldRules.slept(player);
        assertEquals(144_000, OverworldRules.phantomValue(player, 500));

        // Adults asked for REST get WORK, and babies asked for PLAY get REST.
        assertSame(Activity.WORK, OverworldRules.villagerActivity(EnvironmentAttributes.VILLAGER_ACTIVITY, Activity.REST));
        assertSame(Activity.REST, OverworldRules.villagerActivity(EnvironmentAttributes.BABY_VILLAGER_ACTIVITY, Activity.PLAY));
    }

    @Test
    void farmingLightEggsAndTrades() {
        // Under a roof, lit only by a torch (14, one less per block): 8 reads as full light, 9 as dark.
        level.setBlockAndUpdate(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 58, 0), Blocks.TORCH.defaultBlockState());
        // Height 64 is six blocks above the torch at 58, so its light is 14 − 6 = 8 and cropLight
        // reports 15. Height 63 gets 9 and reports 0.
        assertEquals(15, OverworldRules.cropLight(level, new BlockPos(0, 64, 0), 0));
        assertEquals(0, OverworldRules.cropLight(level, new BlockPos(0, 63, 0), 0));
        // mushroomLight maps 15 to 0 and 4 to 15.
        assertEquals(0, OverworldRules.mushroomLight(15));
        assertEquals(15, OverworldRules.mushroomLight(4));
        // eggRoll maps 0 to 1 and 5 to 0.
        assertEquals(1, OverworldRules.eggRoll(0));
        assertEquals(0, OverworldRules.eggRoll(5));

        MerchantOffer sells = new MerchantOffer(new ItemCost(Items.EMERALD, 5), Optional.empty(),
                new ItemStack(Items.BREAD, 2), 12, 1, 0.05f);
        // Seed 3 is used both times, so the random choices repeat from run to run.
        MerchantOffer reversed = MoreInversions.reverse(sells, RandomSource.create(3));
        // Five emeralds for two bread becomes bread for emeralds, and the count of 5 moves to the
        // result.
        assertTrue(reversed.getCostA().is(Items.BREAD) && reversed.getResult().is(Items.EMERALD));
        assertEquals(5, reversed.getResult().getCount());
        // Reversing the reversed offer puts emeralds back as the cost.
        assertTrue(MoreInversions.reverse(reversed, RandomSource.create(3)).getCostA().is(Items.EMERALD));
    }

    @Test
    void milkBringsEveryLastingHarm() {
        Mob cow = mob(EntityTypes.COW, level, 0, 64, 0);
        // badMilk gives poison, wither and hunger, but not speed.
        MoreInversions.badMilk(cow);
        assertTrue(cow.hasEffect(MobEffects.POISON) && cow.hasEffect(MobEffects.WITHER) && cow.hasEffect(MobEffects.HUNGER));
        assertFalse(cow.hasEffect(MobEffects.SPEED));
    }
}

/*
 * Starts the mod once through ForgeGame, as a physical client, and observes it through its Forge
 * listeners, its loot modifier, its ingredient and a mixin handler called by reflection. Before
 * each test, start posts ServerStartingEvent for a fresh IntegratedServer on a temporary world and
 * adds a player at 0, 64, 0; stop posts ServerStoppedEvent afterwards, which brings the default
 * settings back. Tests that touch the client singleton reset it themselves before they end.
 */
package com.galvavo.topsyturvy.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.forge.data.ConfigSwitchIngredient;
import com.galvavo.topsyturvy.forge.data.InvertedLootModifier;
import com.galvavo.topsyturvy.forge.mixin.ServerPlayerMixin;
import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L2: the mod started through TopsyTurvyForge, seen through its Forge listeners. */
class ForgeModTest {
    @TempDir
    Path world;
    IntegratedServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        // The first call loads ForgeGame and runs its static initializer, which constructs the
        // mod; later calls do nothing, so the listeners are registered only once.
        ForgeGame.start();
        server = new IntegratedServer(world);
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
        level = server.overworld();
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        // The bed and the zombie in the sleep test are placed relative to this spot.
        player.snapTo(0, 64, 0, 0, 0);
        level.addFreshEntity(player);
    }

    @AfterEach
    void stop() {
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent());
    }

    @Test
    void miningGoesThroughTheForgeBuses() {
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, Blocks.DIRT.defaultBlockState(), 1f);
        PlayerEvent.BreakSpeed.BUS.post(speed);
        // The listener lowers the bare-hand speed for dirt from 1 to a third.
        assertEquals(1f / 3f, speed.getNewSpeed(), 1e-6);
        PlayerEvent.HarvestCheck stone = new PlayerEvent.HarvestCheck(player, Blocks.STONE.defaultBlockState(), false);
        PlayerEvent.HarvestCheck.BUS.post(stone);
        // Stone becomes harvestable by bare hand, which the game itself would refuse.
        assertTrue(stone.canHarvest());
    }

    @Test
    void boneMealKillsOnlyAGrowingCrop() {
        BlockPos crop = new BlockPos(2, 64, 0);
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 2);
        level.setBlockAndUpdate(crop, Blocks.WHEAT.getStateForAge(7));
        // post returns false for fully grown wheat: the event is not cancelled and the crop stays.
        assertFalse(BonemealEvent.BUS.post(new BonemealEvent(level, crop, level.getBlockState(crop), meal)));
        assertFalse(level.getBlockState(crop).isAir());
        level.setBlockAndUpdate(crop, Blocks.WHEAT.defaultBlockState());
        // For age-0 wheat the event is cancelled, the crop turns to air and one of the two bone
        // meal is used.
        assertTrue(BonemealEvent.BUS.post(new BonemealEvent(level, crop, level.getBlockState(crop), meal)));
        assertTrue(level.getBlockState(crop).isAir());
        assertEquals(1, meal.getCount());
    }

    @Test
    void sleepNeedsAMonsterBesideTheBed() throws Exception {
        BlockPos bed = new BlockPos(0, 64, 0);
        // With no monster near, sleeping is refused: the left side holds a problem and is not
        // null.
        assertNotNull(player.startSleepInBed(Blocks.RED_BED, Blocks.RED_BED.defaultBlockState(), null, bed).left().orElse(null));
        Mob zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        zombie.snapTo(3, 64, 0, 0, 0);
        level.addFreshEntity(zombie);
        // Forge's event lets the player sleep, but the game's own monster check comes after it.
        assertSame(Player.BedSleepingProblem.NOT_SAFE,
                player.startSleepInBed(Blocks.RED_BED, Blocks.RED_BED.defaultBlockState(), null, bed).left().orElse(null));
        // The mixin's answer to that check: no monsters while the rule is on.
        Method handler = ServerPlayerMixin.class.getDeclaredMethod("topsyturvy$noMonsters", List.class);
        handler.setAccessible(true);
        // The box reaches 8 blocks either way and 5 below and above the bed, so the zombie at x 3
        // is found.
        List<Monster> found = level.getEntitiesOfClass(Monster.class, new AABB(-8, 59, -8, 8, 69, 8));
        // The handler is an instance method, so it is invoked on an anonymous subclass; with the
        // rule on it hides every monster from the game's check.
        assertEquals(List.of(), handler.invoke(new ServerPlayerMixin() {}, found));
        // With the rule off the handler passes the found list through unchanged; stop restores the
        // setting after the test.
        Config.SLEEP_NEEDS_MONSTERS.set(false);
        assertEquals(List.of(zombie), handler.invoke(new ServerPlayerMixin() {}, found));
    }

    @Test
    void lootGoesThroughTheGlobalModifier() {
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, Blocks.GRAVEL.defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack(Items.FLINT));
        // No conditions, so the modifier always applies; seed 1 keeps the roll repeatable.
        ObjectArrayList<ItemStack> out = new InvertedLootModifier(new LootItemCondition[0]).apply(LootTable.EMPTY, loot,
                new LootContext(params, RandomSource.create(1), Identifier.withDefaultNamespace("blocks/gravel")));
        assertTrue(out.getFirst().is(Items.GRAVEL));
    }

    @Test
    void glassIngredientFollowsTheSwitchAndSkipsEmptyStacks() throws Exception {
        // Recipes build it through its codec; the stand-in codec decodes nothing, so it is made directly.
        var make = ConfigSwitchIngredient.class.getDeclaredConstructor(Ingredient.class, Ingredient.class);
        // The constructor is not public, so it has to be opened before use.
        make.setAccessible(true);
        ConfigSwitchIngredient glass = make.newInstance(Ingredient.of(Items.GRAVEL), Ingredient.of(Items.SAND));
        assertTrue(glass.test(new ItemStack(Items.GRAVEL)) && !glass.test(new ItemStack(Items.SAND)));
        // An empty stack and null are both rejected, whichever ingredient is switched on.
        assertTrue(!glass.test(ItemStack.EMPTY) && !glass.test(null));
    }

    @Test
    void chaosQuestionOpensOnceForANewWorld() throws Exception {
        // The client singleton outlives this test, so the fields set here are cleared again at the
        // end.
        Minecraft mc = Minecraft.getInstance();
        mc.singleplayerServer = server;
        mc.player = new LocalPlayer();
        mc.gui.setScreen(null);
        // End of a client tick with a local server and a player: the chaos question opens and a
        // marker file is written under the world.
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        assertInstanceOf(ChaosScreen.class, mc.gui.screen());
        assertTrue(Files.exists(world.resolve("serverconfig/topsyturvy-chaos-asked")));
        // The same world opened again in a new session: the marker keeps it closed.
        mc.gui.setScreen(null);
        // A new server on the same directory is the same world reopened; the marker is still
        // there, so nothing opens.
        mc.singleplayerServer = new IntegratedServer(world);
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        assertNull(mc.gui.screen());
        mc.singleplayerServer = null;
        mc.player = null;
    }

    @Test
    void settingsFileIsWrittenAtServerStartAndDefaultsComeBackAfterStop() throws Exception {
        // The file exists as soon as the server has started and holds the default value, true.
        assertTrue(Files.readString(world.resolve("serverconfig/topsyturvy.json")).contains("\"tntBuilds\": true"));
        com.galvavo.topsyturvy.Config.TNT_BUILDS.set(false);
        assertTrue(Files.readString(world.resolve("serverconfig/topsyturvy.json")).contains("\"tntBuilds\": false"));
        // Stopping within the test shows that the default returns and that the server no longer
        // counts as running here.
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent());
        assertTrue(com.galvavo.topsyturvy.Config.on(com.galvavo.topsyturvy.Config.TNT_BUILDS));
        assertTrue(!SettingsStore.serverRunningHere());
    }
}

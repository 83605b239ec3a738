/*
 * Starts the mod through the entrypoints in fabric.mod.json and observes it only through Fabric
 * API events and the static handlers of its Fabric mixins. load runs once for the class and
 * metadata is reused by the other Fabric tests. Before each test, start builds a fresh server on a
 * temporary world, fires SERVER_STARTING and registers a player in both the player list and the
 * level; stop fires SERVER_STOPPED afterwards. The tests cover settings written to the world's
 * file and synced or dropped on the client, entity-load, sleep and loot hooks, the config-switched
 * ingredient, the respawn stash, and the bone meal and feeding handlers called by reflection.
 */
package com.galvavo.topsyturvy.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.GameEvents;
import com.galvavo.topsyturvy.MoreInversions;
import com.galvavo.topsyturvy.SettingsStore;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** L3: the mod started through the entrypoints fabric.mod.json names, seen through the Fabric API events. */
class FabricModTest {
    @TempDir
    Path world;
    /**
     * Rebuilt for every test by start, together with level and player.
     */
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    /** What Fabric Loader does: reads the mod's metadata and runs its main and client entrypoints. */
    @BeforeAll
    static void load() throws Exception {
        // Runs main entrypoints before client ones, as Fabric Loader does on a client; being
        // @BeforeAll, this runs once per test class.
        JsonObject entrypoints = metadata().getAsJsonObject("entrypoints");
        for (var main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    static JsonObject metadata() throws Exception {
        // Reads the whole of fabric.mod.json from the classpath as one JSON object;
        // try-with-resources closes the stream even when parsing throws.
        try (var in = FabricModTest.class.getResourceAsStream("/fabric.mod.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        // Fired first, so the mod writes serverconfig/topsyturvy.json under this world before any
        // test reads it.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        level = server.overworld();
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        // The player goes into both the server's player list and the level, so handlers that look
        // players up either way find it.
        server.getPlayerList().getPlayers().add(player);
        level.addFreshEntity(player);
    }

    @AfterEach
    void stop() {
        // Stopping restores default settings and clears the running-here flag, as the first test
        // shows, so a Config change made in one test does not reach the next.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    @Test
    void settingsFileFollowsTheWorldAndTheSyncReachesClientsElsewhere() throws Exception {
        Path file = world.resolve("serverconfig/topsyturvy.json");
        assertTrue(Files.readString(file).contains("\"creepersBuild\": true"));
        // Setting a value rewrites the file straight away, which the next read confirms.
        Config.CREEPERS_BUILD.set(false);
        assertTrue(Files.readString(file).contains("\"creepersBuild\": false"));
        // A player joining gets the settings; this client hosts the server, so it keeps its own.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(null, new PacketSender() {}, server);
        // Still false after the join: this client hosts the server, so it keeps its own changed
        // value rather than being overwritten.
        assertFalse(Config.on(Config.CREEPERS_BUILD));

        // After the stop the default, true, is back, which is the baseline the synced value must
        // visibly change.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        assertTrue(Config.on(Config.CREEPERS_BUILD));
        // A client of a server elsewhere applies what arrives, and drops it on disconnect.
        ServerPlayNetworking.send(player, new FabricSettings.SyncPayload(
                "{\"redstone\": {\"creepersBuild\": false}}"));
        // The payload groups the key under a "redstone" section; applying it turns the rule off on
        // this client.
        assertFalse(Config.on(Config.CREEPERS_BUILD));
        // Disconnect drops the synced values, so the default returns and the server still does not
        // count as running here.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, null);
        assertTrue(Config.on(Config.CREEPERS_BUILD));
        assertFalse(SettingsStore.serverRunningHere());
    }

    @Test
    void entityLoadSleepAndLootHooksDecideThroughTheSharedRules() {
        // The zombie is never added to the level; firing ENTITY_LOAD is enough for the listener to
        // give it a SwimGoal.
        Mob zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(zombie, level);
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof GameEvents.SwimGoal));

        // Only checks that the sleep listener gives some answer; the nearby-monsters listener must
        // answer ALLOW outright.
        assertNotNull(EntitySleepEvents.ALLOW_SLEEPING.invoker().allowSleep(player, BlockPos.ZERO));
        assertSame(EventResult.ALLOW, EntitySleepEvents.ALLOW_NEARBY_MONSTERS.invoker().allowNearbyMonsters(player, BlockPos.ZERO, false));

        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, Blocks.GRAVEL.defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        // A mutable list, because the drop listener replaces entries in place.
        List<ItemStack> drops = new ObjectArrayList<>(List.of(new ItemStack(Items.FLINT)));
        ResourceKey<LootTable> gravel = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("blocks/gravel"));
        // Seed 1 makes the random roll repeatable, so the gravel-for-flint result is the same
        // every run.
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new Holder.Reference<>(gravel, LootTable.EMPTY),
                new LootContext(params, RandomSource.create(1), gravel.identifier()), drops);
        assertTrue(drops.getFirst().is(Items.GRAVEL));
    }

    @Test
    void glassIngredientAndRespawnHook() {
        // With default settings the first ingredient is the one matched: gravel passes and sand
        // does not.
        ConfigSwitchIngredient glass = new ConfigSwitchIngredient(Ingredient.of(Items.GRAVEL), Ingredient.of(Items.SAND));
        assertTrue(glass.test(new ItemStack(Items.GRAVEL)) && !glass.test(new ItemStack(Items.SAND)));

        ItemStack cursed = new ItemStack(Items.DIAMOND_SWORD);
        // An enchantment carrying PREVENT_EQUIPMENT_DROP marks the sword as an item the stash
        // takes away at death.
        cursed.enchant(Holder.direct(new Enchantment(Set.of(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP))), 1);
        player.getInventory().add(cursed);
        // Moves the marked sword out of the inventory, so slot 0 is empty until it is handed back.
        MoreInversions.stashVanishing(player);
        // With the third argument true the copy is not a death respawn and slot 0 stays empty;
        // with false the stash returns the sword to the same player.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, player, true);
        assertTrue(player.getInventory().getItem(0).isEmpty());
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, player, false);
        assertTrue(player.getInventory().getItem(0).is(Items.DIAMOND_SWORD));
    }

    /** Calls a static handler of a Fabric mixin the way the applied mixin calls it. */
    private static void handler(String mixin, String name, Object... args) throws Exception {
        // Looks up the nested class FabricMixins$<mixin> and invokes the first declared method
        // with the given name as static; setAccessible allows private handlers, and having no
        // match throws NoSuchMethodException.
        for (Method method : Class.forName("com.galvavo.topsyturvy.fabric.mixin.FabricMixins$" + mixin).getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void boneMealAndFeedingGoThroughTheGamesOwnCalls() throws Exception {
        BlockPos crop = new BlockPos(2, 64, 0);
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 2);
        level.setBlockAndUpdate(crop, Blocks.WHEAT.getStateForAge(7));
        // A cancellable callback, as the mixin receives it; whether it ends up cancelled shows if
        // the game's own call would go on.
        CallbackInfoReturnable<Boolean> ripe = new CallbackInfoReturnable<>("growCrop", true);
        // Fully grown wheat (age 7): the handler leaves the call alone, so normal bone meal use
        // goes on.
        handler("BoneMeal", "topsyturvy$boneMeal", meal, level, crop, ripe);
        assertFalse(ripe.isCancelled());
        level.setBlockAndUpdate(crop, Blocks.WHEAT.defaultBlockState());
        CallbackInfoReturnable<Boolean> growing = new CallbackInfoReturnable<>("growCrop", true);
        // Growing wheat: the handler cancels with true, the crop becomes air and one of the two
        // bone meal is used, leaving 1.
        handler("BoneMeal", "topsyturvy$boneMeal", meal, level, crop, growing);
        assertTrue(growing.isCancelled() && growing.getReturnValueZ());
        assertTrue(level.getBlockState(crop).isAir());
        assertEquals(1, meal.getCount());

        Cow cow = EntityTypes.COW.create(level, EntitySpawnReason.NATURAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT, 2));
        // In spectator mode the handler leaves the interaction uncancelled, so no feeding happens.
        player.setGameMode(GameType.SPECTATOR);
        CallbackInfoReturnable<InteractionResult> watched = new CallbackInfoReturnable<>("interactOn", true);
        handler("Players", "topsyturvy$interactAs", player, cow, InteractionHand.MAIN_HAND, watched);
        assertFalse(watched.isCancelled());
        player.setGameMode(GameType.SURVIVAL);
        CallbackInfoReturnable<InteractionResult> fed = new CallbackInfoReturnable<>("interactOn", true);
        // In survival it answers SUCCESS: the cow's age becomes -24000, a negative age that makes
        // it a baby in the game, and one of the two wheat is used.
        handler("Players", "topsyturvy$interactAs", player, cow, InteractionHand.MAIN_HAND, fed);
        assertSame(InteractionResult.SUCCESS, fed.getReturnValue());
        assertEquals(-24000, cow.getAge());
        assertEquals(1, player.getMainHandItem().getCount());
    }
}

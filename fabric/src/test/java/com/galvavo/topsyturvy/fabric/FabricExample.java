/*
 * Runs one short scene from a main method, loading the mod as Fabric Loader would: it reads
 * fabric.mod.json from the classpath, runs the main entrypoints and then the client ones, and
 * fires the Fabric events in game order. The order is server starting, entity load for a zombie
 * and a cod, the loot-drop change for broken gravel, then server stopped. The world directory is
 * the first argument or "world", so settings come from that world's serverconfig/topsyturvy.json.
 * Each step prints what the mod's listeners left behind: the goal class names each mob ends with
 * and the changed drop list.
 */
package com.galvavo.topsyturvy.fabric;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The example: plays the game's part in one short scene on the stand-in server through the Fabric API
 * events the mod registers, with the settings of the world's serverconfig/topsyturvy.json, and prints
 * what the mod decided. Mining, the rain tick and the TNT blast reach the mod through mixins on
 * Fabric, which the stand-in game does not apply, so they are left out.
 */
public final class FabricExample {
    private FabricExample() {
    }

    public static void main(String[] args) throws Exception {
        // With no argument the world root is a directory named "world" under the working
        // directory.
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerLevel level = server.overworld();

        // What Fabric Loader does: start the entrypoints that fabric.mod.json names.
        JsonObject entrypoints;
        try (var in = FabricExample.class.getResourceAsStream("/fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Main entrypoints run before client ones, and both before any event below, so every
        // listener is registered by the time the first event fires.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // Fired only after all entrypoints have run, so the mod's starting listener is registered
        // and loads the settings for this world.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);

        for (var type : List.of(EntityTypes.ZOMBIE, EntityTypes.COD)) {
            // Each mob is added to the level before ENTITY_LOAD fires, matching the game, where
            // loading follows joining; the printed goals show what the listener added.
            Mob mob = type.create(level, EntitySpawnReason.NATURAL);
            level.addFreshEntity(mob);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(mob, level);
            List<String> goals = new ArrayList<>();
            mob.goalSelector.getAvailableGoals().forEach(g -> goals.add(g.getGoal().getClass().getSimpleName()));
            System.out.println(BuiltInRegistries.ENTITY_TYPE.getKey(type) + " joins with goals " + goals);
        }

        // Loot context for a broken block whose BLOCK_STATE is gravel, which the drop listener
        // reads.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, Blocks.GRAVEL.defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        ResourceKey<LootTable> gravel = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("blocks/gravel"));
        // Copied into an ArrayList because the listener changes the drop list in place and List.of
        // is immutable.
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Items.FLINT)));
        // The holder pairs gravel's loot-table key with an empty table: the listener learns which
        // table rolled from the key, while the drops come from the list passed in.
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new Holder.Reference<>(gravel, LootTable.EMPTY),
                new LootContext(params, RandomSource.create(), gravel.identifier()), drops);
        System.out.println("gravel rolled flint, drops " + drops);

        // Lets the mod's stop listener run; FabricModTest shows that this brings the default
        // settings back.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }
}

/*
 * Starts the mod for the NeoForge tests and builds worlds and entities for them. The static
 * initializer runs when the class is first used, and it hands one shared mod bus and one container
 * to both mod entry points, so every test in the JVM sees the same wiring. post sends an event
 * through the game bus and returns that same event for inspection. server, player and mob build a
 * world and put entities into it, and defaults undoes setting changes between tests.
 */
package com.galvavo.topsyturvy.neoforge;

import com.mojang.authlib.GameProfile;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.neoforge.client.TopsyTurvyNeoForgeClient;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;

/** The game's part in the NeoForge tests: the mod started once through its @Mod classes, and a world. */
final class NeoForgeGame {
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    static final ModContainer CONTAINER = new ModContainer(TopsyTurvy.MODID);

    static {
        // These constructors run once per class load, however many tests touch the class.
        new TopsyTurvyNeoForge(MOD_BUS, CONTAINER);
        new TopsyTurvyNeoForgeClient(CONTAINER);
    }

    private NeoForgeGame() {
    }

    static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    static MinecraftServer server(Path world) {
        return new MinecraftServer(world);
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        // Each player gets a random UUID, so two players in one world never share an identity.
        ServerPlayer player = new ServerPlayer(level.getServer(), level,
                new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        // The position is set before the entity is added to the level, so it joins at the given
        // coordinates.
        player.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    static <T extends Mob> T mob(EntityType<T> type, ServerLevel level, double x, double y, double z) {
        T mob = type.create(level, EntitySpawnReason.COMMAND);
        mob.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Every setting back to its default, through the config as the settings screen would. */
    static void defaults() {
        Config.all().forEach(NeoForgeGame::reset);
    }

    /**
     * The type parameter ties defaultValue to the argument type of set, so each setting is reset
     * with a value of its own type.
     */
    private static <T> void reset(Setting<T> setting) {
        setting.set(setting.defaultValue);
    }
}

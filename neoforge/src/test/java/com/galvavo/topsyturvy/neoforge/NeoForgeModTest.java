/*
 * Checks that starting the mod through its NeoForge entry point wires its rules in. Mining events
 * posted to the game bus come back changed. The NeoForge config spec and the mod's own Config read
 * and write the same values in both directions. Each test gets a fresh temporary world, and every
 * setting goes back to its default afterwards.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L1: the mod started through TopsyTurvyNeoForge, seen through what it wired. */
class NeoForgeModTest {
    @TempDir
    Path world;

    @AfterEach
    void defaults() {
        NeoForgeGame.defaults();
    }

    @Test
    void bareHandMiningGoesThroughTheGameBus() {
        MinecraftServer server = NeoForgeGame.server(world);
        ServerPlayer player = NeoForgeGame.player(server.overworld(), 0, 64, 0);
        // Dirt is in topsyturvy:needs_shovel (the mod's tag file): three times harder by hand.
        assertEquals(1f / 3f, post(new PlayerEvent.BreakSpeed(player, Blocks.DIRT.defaultBlockState(), 1f)).getNewSpeed(), 1e-6);
        // Vanilla says the hand can harvest dirt (true), yet the answer comes back false.
        assertFalse(post(new PlayerEvent.HarvestCheck(player, Blocks.DIRT.defaultBlockState(), true)).canHarvest());
        // Stone is bound into minecraft:mineable/pickaxe by the test data: a bare hand harvests it
        // as fast as an iron pickaxe.
        assertTrue(post(new PlayerEvent.HarvestCheck(player, Blocks.STONE.defaultBlockState(), false)).canHarvest());
        // Vanilla speed 1 comes back as 6, the speed of an iron pickaxe.
        assertEquals(6f, post(new PlayerEvent.BreakSpeed(player, Blocks.STONE.defaultBlockState(), 1f)).getNewSpeed(), 1e-6);
    }

    @Test
    void configSpecHasOneSectionPerConfigSectionAndTakesInGameChanges() {
        ModConfigSpec.IntValue light = (ModConfigSpec.IntValue) NeoConfig.SPEC.getValues().get("mobs.spawnMinLight");
        // The spec keeps the setting's range of 1 to 15.
        assertEquals(1, light.getMin());
        assertEquals(15, light.getMax());
        // A value of 99 set through Config is out of range and reads back as the maximum, 15, from
        // both the spec and Config.num.
        Config.SPAWN_MIN_LIGHT.set(99);
        assertEquals(15, light.get());
        assertEquals(15, Config.num(Config.SPAWN_MIN_LIGHT));
        // A change made through the spec is seen through Config.num as well.
        light.set(3);
        assertEquals(3, Config.num(Config.SPAWN_MIN_LIGHT));
        // The test expects the spec's top-level value count to equal the number of settings that
        // Config.all() lists.
        assertEquals(Config.all().size(), NeoConfig.SPEC.getValues().size());
    }
}

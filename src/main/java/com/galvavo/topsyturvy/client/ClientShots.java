/*
 * Drives scripted screenshot runs in a single player world, with the script chosen by system
 * properties. Each tick, once a level and player exist, the shared counter advances and one script
 * acts on fixed tick numbers, so its steps rely on their order: commands before shots, and a
 * screen opened before its buttons are pressed. server queues commands on the integrated server
 * thread, shot saves the main render target into the game directory, and press searches nested GUI
 * containers for a button to click. Every script ends by stopping the game.
 */
package com.galvavo.topsyturvy.client;

import com.mojang.serialization.Lifecycle;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Drives the screenshot runs: builds a scene through server commands, takes screenshots, and quits.
 *
 * <p>Single player only.
 */
public final class ClientShots {
    /**
     * Shared by every script; starting at -1 makes the first counted tick 0, and it only advances
     * while a level and player exist, so tick numbers count from entering the world.
     */
    private static int ticks = -1;

    private ClientShots() {}

    /**
     * Runs exactly one script per tick: chaosShot wins over logoShot, which wins over
     * lightningShot, and without any of them the settings-menu run below is used.
     */
    public static void tick(Minecraft mc) {
        if (mc.level == null || mc.player == null) return;
        ticks++;

        if (Boolean.getBoolean("topsyturvy.chaosShot")) {
            switch (ticks) {
                // With chaosShot set, ChaosScreen.tick does not skip itself, so the class name
                // logged here shows whether the chaos question opened before this shot.
                case 60 -> {
                    TopsyTurvy.LOG.info(
                            "TT_CHAOS screen={}",
                            mc.gui.screen() == null
                                    ? "none"
                                    : mc.gui.screen().getClass().getSimpleName());
                    shot(mc, "tt_chaos.png");
                }
                // Matches on the translated option name, so it works in any language; press uses
                // contains because the button's text can hold more than the name.
                case 70 -> press(
                        mc.gui.screen(),
                        Component.translatable("topsyturvy.configuration.randomMobSpawns")
                                .getString());
                case 80 -> {
                    TopsyTurvy.LOG.info(
                            "TT_CHAOS randomMobSpawns after click={}",
                            Config.on(Config.RANDOM_MOB_SPAWNS));
                    // Set back to false only after the value produced by the click at tick 70 has
                    // been logged.
                    Config.RANDOM_MOB_SPAWNS.set(false);
                    shot(mc, "tt_chaos_clicked.png");
                }
                case 85 -> {
                    // Logs whether an experimental world is created without the confirmation screen.
                    boolean[] ran = {false};
                    WorldOpenFlows.confirmWorldCreation(
                            mc, null, Lifecycle.experimental(), () -> ran[0] = true, false);
                    TopsyTurvy.LOG.info("TT_CHAOS experimental world created without asking={}", ran[0]);
                }
                case 90 -> {
                    TopsyTurvy.LOG.info("TT_SHOTS done");
                    mc.stop();
                }
            }
            return;
        }

        if (Boolean.getBoolean("topsyturvy.logoShot")) {
            logoScene(mc);
            return;
        }

        if (Boolean.getBoolean("topsyturvy.lightningShot")) {
            lightningScene(mc);
            return;
        }

        // Settings-menu run: the scene is built at 20, then each menu step is followed 20 to 30
        // ticks later by its screenshot; each press searches whatever screen is current, so if one
        // step finds no button, later steps act on the wrong screen.
        switch (ticks) {
            // The ~ coordinates resolve around the first player, because server runs commands as
            // that player; advance_time false keeps the time at 1000 for every later shot.
            case 20 -> server(
                    mc,
                    "gamemode creative",
                    "time set 1000",
                    "gamerule advance_time false",
                    "gamerule advance_weather true",
                    "weather rain 6000",
                    "fillbiome ~-12 ~-6 ~-12 ~12 ~24 ~12 minecraft:plains",
                    "fill ~-6 ~-1 ~-6 ~6 ~-1 ~6 minecraft:grass_block",
                    "fill ~-3 ~ ~5 ~3 ~2 ~5 minecraft:oak_planks",
                    "tp @s ~ ~ ~ 180 -5");
            case 200 -> shot(mc, "tt_lava_rain.png");
            case 210 -> mc.gui.setScreen(new PauseScreen(true));
            case 230 -> shot(mc, "tt_pause_menu.png");
            case 240 -> clickSettingsButton(mc);
            case 270 -> shot(mc, "tt_settings_root.png");
            case 280 -> openFirstSection(mc);
            case 310 -> shot(mc, "tt_settings_section.png");
            case 320 -> press(mc.gui.screen(), "Edit");
            case 350 -> shot(mc, "tt_settings_beds.png");
            case 370 -> {
                TopsyTurvy.LOG.info("TT_SHOTS done");
                mc.stop();
            }
        }
    }

    /**
     * Shoots lightning with LIGHTNING_FROM_GROUND on, then off, and turns it back on afterwards.
     */
    private static void lightningScene(Minecraft mc) {
        // Bolts are summoned every 3 ticks in two batches; each shot (111, 141) lands between
        // bolts so a recent one is in view. The setting changes at 120, between batches, and is
        // restored at 150 before the game stops at 160.
        switch (ticks) {
            case 20 -> server(
                    mc,
                    "gamemode spectator",
                    "time set 13000",
                    "weather clear",
                    "gamerule advance_time false",
                    "tp @s ~900 ~ ~900 180 -12");
            case 100, 103, 106, 109, 112 ->
                server(mc, "summon minecraft:lightning_bolt ~ ~-2 ~-40");
            case 111 -> {
                // toggle flips the HUD, so it is only called when the HUD is visible; the hidden
                // HUD stays hidden for the second shot at 141.
                if (!mc.gui.hud.isHidden()) mc.gui.hud.toggle();
                shot(mc, "tt_lightning_flipped.png");
            }
            case 120 -> Config.LIGHTNING_FROM_GROUND.set(false);
            case 130, 133, 136, 139, 142 ->
                server(mc, "summon minecraft:lightning_bolt ~ ~-2 ~-40");
            case 141 -> shot(mc, "tt_lightning_vanilla.png");
            case 150 -> Config.LIGHTNING_FROM_GROUND.set(true);
            case 160 -> mc.stop();
        }
    }

    /**
     * Builds a small village scene and takes a raw shot for the logo with the HUD hidden.
     */
    private static void logoScene(Minecraft mc) {
        // Teleports at 20, builds the scene at 100, hides the HUD at 200 and shoots at 240, so
        // each step has ticks to take effect before the next.
        switch (ticks) {
            case 20 -> server(
                    mc,
                    "gamemode spectator",
                    "time set 2500",
                    "gamerule advance_time false",
                    "weather clear",
                    "tp @s ~700 ~ ~700");
            // Every position is relative to the player after the teleport at tick 20; the scene
            // lies at negative z, in front of the camera set by the final tp, whose yaw 180 faces
            // negative z.
            case 100 -> server(
                    mc,
                    // Plains biome and grass under the whole scene.
                    "fillbiome ~-32 ~-8 ~-48 ~0 ~16 ~-25 minecraft:plains",
                    "fillbiome ~1 ~-8 ~-48 ~32 ~16 ~-25 minecraft:plains",
                    "fillbiome ~-32 ~-8 ~-24 ~0 ~16 ~-1 minecraft:plains",
                    "fillbiome ~1 ~-8 ~-24 ~32 ~16 ~-1 minecraft:plains",
                    "fillbiome ~-32 ~-8 ~0 ~0 ~16 ~16 minecraft:plains",
                    "fillbiome ~1 ~-8 ~0 ~32 ~16 ~16 minecraft:plains",
                    "fill ~-40 ~-1 ~-60 ~40 ~-1 ~10 minecraft:grass_block",
                    // A village house and a path leading to it.
                    "place template minecraft:village/plains/houses/plains_small_house_1 ~-3 ~-1 ~-11 counterclockwise_90",
                    "fill ~ ~-1 ~-1 ~ ~-1 ~-11 minecraft:dirt_path",
                    "place feature minecraft:oak ~-10 ~ ~-17",
                    "place feature minecraft:oak ~10 ~ ~-19",
                    "place feature minecraft:birch ~-17 ~ ~-27",
                    "place feature minecraft:oak ~17 ~ ~-31",
                    "place feature minecraft:fancy_oak ~-4 ~ ~-36",
                    "place feature minecraft:birch ~7 ~ ~-40",
                    "setblock ~-2 ~ ~-6 minecraft:poppy",
                    "setblock ~2 ~ ~-5 minecraft:dandelion",
                    "setblock ~-4 ~ ~-9 minecraft:cornflower",
                    "setblock ~3 ~ ~-9 minecraft:poppy",
                    "setblock ~-1 ~ ~-3 minecraft:short_grass",
                    "setblock ~1 ~ ~-7 minecraft:short_grass",
                    "setblock ~5 ~ ~-4 minecraft:short_grass",
                    "setblock ~-5 ~ ~-5 minecraft:dandelion",
                    "setblock ~4 ~ ~-12 minecraft:short_grass",
                    "setblock ~-6 ~ ~-12 minecraft:short_grass",
                    "setblock ~6 ~ ~-7 minecraft:oxeye_daisy",
                    // A villager without AI standing in front of the house.
                    "summon minecraft:villager ~2.5 ~ ~-8.5 {NoAI:1b,Rotation:[20f,0f]}",
                    // Camera position facing the scene.
                    "tp @s ~ ~2.2 ~ 180 8");
            case 200 -> {
                if (!mc.gui.hud.isHidden()) mc.gui.hud.toggle();
            }
            case 240 -> shot(mc, "logo_raw.png");
            case 260 -> mc.stop();
        }
    }

    /**
     * Does nothing without an integrated server; all commands run in order inside one queued task,
     * so later ones see the blocks and entities placed by earlier ones.
     */
    private static void server(Minecraft mc, String... commands) {
        IntegratedServer server = mc.getSingleplayerServer();
        if (server == null) return;
        // Runs the commands on the server thread as the first player, with command output suppressed.
        server.execute(() -> {
            // The first connected player is the command source, which is what anchors the ~
            // coordinates.
            ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
            for (String command : commands) {
                // Each command has its own try, so a failing command is logged and the rest of the
                // list still runs.
                try {
                    int result = server.getCommands()
                            .getDispatcher()
                            .execute(command, player.createCommandSourceStack().withSuppressedOutput());
                    TopsyTurvy.LOG.info("TT_SHOT_CMD '{}' -> {}", command, result);
                } catch (Exception e) {
                    TopsyTurvy.LOG.warn("TT_SHOT_CMD '{}' failed: {}", command, e.getMessage());
                }
            }
        });
    }

    private static void shot(Minecraft mc, String name) {
        // Scale 1 saves at the render target's size; the callback logs the file name whatever
        // message it receives.
        Screenshot.grab(mc.gameDirectory, name, mc.gameRenderer.mainRenderTarget(), 1,
                message -> TopsyTurvy.LOG.info("TT_SHOT {}", name));
    }

    private static void clickSettingsButton(Minecraft mc) {
        // press returns false when no button text on the current screen contains "Topsy", so the
        // miss is logged instead of failing silently.
        if (!press(mc.gui.screen(), "Topsy")) {
            TopsyTurvy.LOG.warn("TT_SHOT settings button not found on {}", mc.gui.screen());
        }
    }

    private static void openFirstSection(Minecraft mc) {
        TopsyTurvy.LOG.info("TT_SHOT settings screen is {}", mc.gui.screen());
        press(mc.gui.screen(), "Inversions");
    }

    /**
     * Depth-first search: children are tried in the container's own order, and the first button
     * whose text contains label is pressed and ends the search; anything that is not a container
     * returns false.
     */
    private static boolean press(GuiEventListener parent, String label) {
        if (parent instanceof ContainerEventHandler container) {
            for (GuiEventListener child : container.children()) {
                if (child instanceof AbstractButton button
                        && button.getMessage().getString().contains(label)) {
                    // A synthetic key event triggers the button as a keyboard press would, without
                    // needing a mouse position.
                    button.onPress(new KeyEvent(40, 0, 0));
                    return true;
                }
                // Recursing into every child reaches buttons held inside nested containers such as
                // option lists.
                if (press(child, label)) return true;
            }
        }
        return false;
    }
}

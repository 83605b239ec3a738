/*
 * Drives the mod's Fabric client code by firing Fabric API events on the shared Minecraft client:
 * the pause menu's added button, the end-of-tick hook that asks the chaos question, the game-test
 * entrypoints run by reflection, and the screenshot routine counted tick by tick. The mod's
 * entrypoints run once before all tests through FabricModTest.load. After each test, reset clears
 * the screen, integrated server, player and level that tests assign on the shared client, so one
 * test's client state does not leak into the next. Servers are rooted at a fresh temporary world
 * directory for each test.
 */
package com.galvavo.topsyturvy.fabric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.galvavo.topsyturvy.SettingsStore;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.client.ClientShots;
import com.galvavo.topsyturvy.client.SettingsScreen;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** S4, S5 and T1-T2 on Fabric: the settings screen, the chaos question, the game test and the screenshot run. */
class FabricClientTest {
    /**
     * A new directory for each test, used as the world root, so settings files the mod writes
     * under it do not carry from one test to the next.
     */
    @TempDir
    Path world;
    /**
     * The client singleton: fields a test sets on it stay set for later tests unless reset clears
     * them.
     */
    final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void load() throws Exception {
        // Runs the main and client entrypoints named in fabric.mod.json, so the listeners these
        // tests fire are registered.
        FabricModTest.load();
    }

    @AfterEach
    void reset() {
        // Undoes every client assignment the tests make; a leftover server or player would, for
        // example, change what the tick listener does in a later test.
        mc.gui.setScreen(null);
        mc.singleplayerServer = null;
        mc.player = null;
        mc.level = null;
    }

    /** The settings screen the pause menu's button opens. */
    private SettingsScreen openSettings() {
        PauseScreen pause = new PauseScreen(true);
        // Fires AFTER_INIT at a 320x240 size the way Fabric does after a screen lays out, so the
        // mod's listener can add its button; the next line assumes that button is the last child
        // and presses it.
        ScreenEvents.AFTER_INIT.invoker().afterInit(mc, pause, 320, 240);
        ((AbstractButton) pause.children().getLast()).onPress(new KeyEvent(40, 0, 0));
        // The press must have made a SettingsScreen the client's current screen, otherwise the
        // calling test fails here.
        return assertInstanceOf(SettingsScreen.class, mc.gui.screen());
    }

    /**
     * Returns the entries of every OptionsList child with StringWidget labels removed, so the
     * active checks look only at controls.
     */
    private static List<AbstractWidget> options(SettingsScreen screen) {
        return screen.children().stream().filter(OptionsList.class::isInstance)
                .flatMap(list -> ((OptionsList) list).children().stream())
                .filter(widget -> !(widget instanceof StringWidget)).toList();
    }

    @Test
    void pauseButtonOpensSettingsReadOnlyWhileTheServerIsElsewhere() {
        // No server has been started in this test, so the screen opens as for a server elsewhere:
        // every control inactive and a title whose text contains "readOnly".
        SettingsScreen elsewhere = openSettings();
        assertTrue(options(elsewhere).stream().noneMatch(widget -> widget.active));
        assertTrue(elsewhere.children().stream().anyMatch(child -> child instanceof StringWidget title
                && title.getMessage().getString().contains("readOnly")));

        // A local server starting marks the server as running here, which makes the same screen
        // editable; the isEmpty check stops allMatch passing on an empty list.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new IntegratedServer(world));
        SettingsScreen here = openSettings();
        assertFalse(options(here).isEmpty());
        assertTrue(options(here).stream().allMatch(widget -> widget.active));
        // Stopping, even with a null server argument, clears the running-here flag that the next
        // line checks.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(null);
        assertFalse(SettingsStore.serverRunningHere());
    }

    @Test
    void chaosQuestionOpensOnTheEndOfAClientTick() {
        // A local server together with a client player is the state in which the end-of-tick
        // listener opens the chaos question.
        mc.singleplayerServer = new IntegratedServer(world);
        mc.player = new LocalPlayer();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        assertInstanceOf(ChaosScreen.class, mc.gui.screen());
    }

    @Test
    void selfTestStartsAsFabricsGameTestRunnerRunsIt() throws Exception {
        // What the runner does: each @GameTest method of the fabric-gametest entrypoints runs with a helper.
        MinecraftServer server = new MinecraftServer(world);
        // For each class named under fabric-gametest: build it with its no-argument constructor
        // and call each public @GameTest method with a helper at the overworld origin, as the
        // runner would.
        for (var entry : FabricModTest.metadata().getAsJsonObject("entrypoints").getAsJsonArray("fabric-gametest")) {
            Object tests = Class.forName(entry.getAsString()).getConstructor().newInstance();
            for (Method method : tests.getClass().getMethods()) {
                if (method.isAnnotationPresent(GameTest.class)) method.invoke(tests, new GameTestHelper(server.overworld(), BlockPos.ZERO));
            }
        }
        // SelfTest's first checks have put their mobs into the world.
        assertFalse(server.overworld().getEntitiesOfClass(Mob.class, new AABB(BlockPos.ZERO).inflate(500)).isEmpty());
    }

    @Test
    void screenshotRunOpensThePauseMenuAtItsStep() {
        // The screenshot routine acts only once the server has a player and the client has both a
        // player and a level, so all three are set up first.
        IntegratedServer server = new IntegratedServer(world);
        server.getPlayerList().getPlayers().add(new ServerPlayer(server, server.overworld(),
                new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault()));
        mc.singleplayerServer = server;
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        // After 210 calls there is still no screen and the 211th opens the pause menu, so the two
        // assertions pin the step exactly; a step one tick earlier or later fails one of them.
        for (int tick = 0; tick < 210; tick++) ClientShots.tick(mc);
        assertNull(mc.gui.screen());
        ClientShots.tick(mc);
        assertInstanceOf(PauseScreen.class, mc.gui.screen());
    }
}

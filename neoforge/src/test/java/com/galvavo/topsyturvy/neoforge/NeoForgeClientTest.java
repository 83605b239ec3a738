/*
 * Tests the client side and NeoForge-only pieces without the world base class, working on the
 * Minecraft.getInstance singleton and posting to NeoForgeGame's buses. The tests change shared
 * client state (the open screen, the integrated server and the local player) as well as Config.
 * reset restores Config defaults and clears those fields after each test, so no test sees
 * another's leftovers.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.client.ChaosScreen;
import com.galvavo.topsyturvy.neoforge.data.ConfigSwitchIngredient;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L1's remaining parts (ingredient type, game test) and the NeoForge client: screens and the chaos question. */
class NeoForgeClientTest {
    @TempDir
    Path world;
    final Minecraft mc = Minecraft.getInstance();

    @AfterEach
    void reset() {
        NeoForgeGame.defaults();
        mc.gui.setScreen(null);
        mc.singleplayerServer = null;
        mc.player = null;
    }

    @Test
    void glassRecipeIngredientFollowsTheSwitch() {
        // The first ingredient applies while GRAVEL_SMELTS_TO_GLASS is on, and the second once it
        // is off. items still lists two entries with the switch off.
        ConfigSwitchIngredient glass = new ConfigSwitchIngredient(Ingredient.of(Items.GRAVEL), Ingredient.of(Items.SAND));
        assertTrue(glass.test(new ItemStack(Items.GRAVEL)) && !glass.test(new ItemStack(Items.SAND)));
        Config.GRAVEL_SMELTS_TO_GLASS.set(false);
        assertTrue(!glass.test(new ItemStack(Items.GRAVEL)) && glass.test(new ItemStack(Items.SAND)));
        assertEquals(2, glass.items().count());
    }

    @Test
    void selfTestIsRegisteredAsAGameTest() {
        // post returns the event, and its test map must hold a function game test under the mod's
        // selftest id.
        RegisterGameTestsEvent event = NeoForgeGame.MOD_BUS.post(new RegisterGameTestsEvent());
        assertInstanceOf(FunctionGameTestInstance.class, event.getTests().get(TopsyTurvy.id("selftest")));
    }

    @Test
    void pauseMenuAndModListOpenTheConfigurationScreen() {
        // PauseScreen(true) shows its menu, and the init handler adds exactly one button through
        // the consumer.
        PauseScreen pause = new PauseScreen(true);
        List<GuiEventListener> added = new ArrayList<>();
        post(new ScreenEvent.Init.Post(pause, added::add));
        assertEquals(1, added.size());
        ((Button) added.getFirst()).onPress(new KeyEvent(40, 0, 0));
        assertInstanceOf(ConfigurationScreen.class, mc.gui.screen());
        // A pause screen without its menu gets no button.
        added.clear();
        post(new ScreenEvent.Init.Post(new PauseScreen(false), added::add));
        assertTrue(added.isEmpty());
        // The same screen type is also reachable through the container's IConfigScreenFactory
        // extension, with the pause screen as parent.
        IConfigScreenFactory factory = NeoForgeGame.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(NeoForgeGame.CONTAINER, pause));
    }

    @Test
    void chaosQuestionOpensOnTheClientTick() {
        mc.singleplayerServer = new IntegratedServer(world);
        // With a server but no player, a tick opens nothing.
        post(new ClientTickEvent.Post());
        assertSame(null, mc.gui.screen());
        mc.player = new LocalPlayer();
        post(new ClientTickEvent.Post());
        // Once a player exists as well, the next tick opens the chaos screen.
        assertInstanceOf(ChaosScreen.class, mc.gui.screen());
        mc.gui.setScreen(null);
        post(new ClientTickEvent.Post());
        // After the screen is closed, the following tick does not bring it back.
        assertFalse(mc.gui.screen() instanceof ChaosScreen);
    }
}

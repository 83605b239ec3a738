// Stand-in for Minecraft's Minecraft: only what topsyturvy calls.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public File gameDirectory;
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    /** The server of the world open in single player; the game sets it when a world opens. */
    public @Nullable IntegratedServer singleplayerServer;

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public @Nullable IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void stop() {}
}

package com.galvavo.topsyturvy.client;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;
import com.galvavo.topsyturvy.TopsyTurvy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Asked once per world, the first time it is opened, about the chaos settings.
 */
public class ChaosScreen extends OptionsSubScreen {
    /**
     * Server already handled in this session. A new world starts a new integrated server, so that
     * world gets checked once.
     */
    private static MinecraftServer checked;

    public ChaosScreen() {
        super(null, Minecraft.getInstance().options, Component.translatable("topsyturvy.chaos.title"));
    }

    @Override
    protected void addOptions() {
        List<OptionInstance<?>> row = new ArrayList<>();
        // One toggle per chaos setting. Each click writes straight through to the setting.
        for (Setting.Bool bool : Config.chaos())
            row.add(OptionInstance.createBoolean(
                    bool.translationKey(),
                    OptionInstance.noTooltip(),
                    bool.get(),
                    bool::set));
        list.addSmall(row.toArray(OptionInstance[]::new));
    }

    /**
     * Called each client tick. Opens the questions once for a single player world that has not been asked yet; a marker file in the world's serverconfig
     * folder remembers that it was shown.
     *
     * Skipped during screenshot runs other than the chaos one.
     */
    public static void tick(Minecraft mc) {
        IntegratedServer server = mc.getSingleplayerServer();
        // Waits until the player is in the world and no other screen is open, so the question
        // never replaces another screen.
        if (server == null || server == checked || mc.player == null || mc.gui.screen() != null)
            return;
        if (Boolean.getBoolean("topsyturvy.clientShots") && !Boolean.getBoolean("topsyturvy.chaosShot"))
            return;

        // Set before the marker check, so the file is looked at once per server rather than every
        // tick.
        checked = server;
        Path marker  = server.getWorldPath(LevelResource.ROOT).resolve("serverconfig").resolve("topsyturvy-chaos-asked");
        if (Files.exists(marker)) return;
        // The marker is written before the screen opens. If writing fails, the question still
        // shows now and will show again next time.
        try {
            Files.createDirectories(marker.getParent());
            Files.writeString(
                    marker,
                    "The chaos settings question was shown for this world. Delete this file to see it again.\n");
        } catch (IOException e) {
            TopsyTurvy.LOG.warn("Could not save that the chaos question was asked", e);
        }
        mc.gui.setScreen(new ChaosScreen());
    }
}

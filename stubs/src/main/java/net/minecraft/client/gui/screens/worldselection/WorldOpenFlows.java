// Stand-in for Minecraft's WorldOpenFlows: only what topsyturvy calls.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.serialization.Lifecycle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class WorldOpenFlows {
    /** No world is created here: the stand-in has no world-creation flow. */
    public static void confirmWorldCreation(Minecraft minecraft, Screen parent, Lifecycle lifecycle,
                                            Runnable createWorld, boolean skipWarnings) {}
}

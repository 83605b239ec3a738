package com.galvavo.topsyturvy.forge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** The game's part in the Forge tests: the mod started once, on a physical client, through its @Mod class. */
final class ForgeGame {
    static {
        FMLEnvironment.dist = Dist.CLIENT;
        new TopsyTurvyForge(new FMLJavaModLoadingContext());
    }

    private ForgeGame() {
    }

    /** Loads this class, and so starts the mod. */
    static void start() {
    }
}

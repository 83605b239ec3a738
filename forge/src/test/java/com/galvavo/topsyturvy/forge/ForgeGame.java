package com.galvavo.topsyturvy.forge;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level.getServer(), level,
                new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        player.snapTo(0, 64, 0, 0, 0);
        level.addFreshEntity(player);
        return player;
    }
}

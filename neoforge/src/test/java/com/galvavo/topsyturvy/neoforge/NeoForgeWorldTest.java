package com.galvavo.topsyturvy.neoforge;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A fresh world for each rule test, with the mod started; every setting goes back to its default after. */
abstract class NeoForgeWorldTest {
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void startWorld() {
        server = NeoForgeGame.server(world);
        level = server.overworld();
    }

    @AfterEach
    void defaults() {
        NeoForgeGame.defaults();
    }
}

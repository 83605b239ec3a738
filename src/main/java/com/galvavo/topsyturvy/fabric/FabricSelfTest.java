package com.galvavo.topsyturvy.fabric;

import com.galvavo.topsyturvy.SelfTest;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;

/**
 * The Fabric registration of the self-test: the shared method carries no annotation,
 * the loader's own annotation wraps it.
 */
public final class FabricSelfTest {

    /**
     * The test runs in the named structure template and fails if unfinished after 3000 game ticks.
     */
    @GameTest(structure = "topsyturvy:selftest", maxTicks = SelfTest.MAX_TICKS)
    public void selftest(GameTestHelper helper) {
        SelfTest.run(helper);
    }
}

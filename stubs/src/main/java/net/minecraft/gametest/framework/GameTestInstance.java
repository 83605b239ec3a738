// Stand-in for Minecraft's GameTestInstance: only what topsyturvy calls.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
    protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) {
    }
}

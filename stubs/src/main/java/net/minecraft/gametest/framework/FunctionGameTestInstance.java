// Stand-in for Minecraft's FunctionGameTestInstance: only what topsyturvy calls.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
    /**
     * Drops function, which Minecraft stores to run.
     */
    public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function,
                                    TestData<Holder<TestEnvironmentDefinition<?>>> info) {
        super(info);
    }
}

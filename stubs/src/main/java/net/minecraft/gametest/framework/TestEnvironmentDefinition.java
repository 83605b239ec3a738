// Stand-in for Minecraft's TestEnvironmentDefinition: only what topsyturvy calls.
package net.minecraft.gametest.framework;

public interface TestEnvironmentDefinition<SequenceType> {}

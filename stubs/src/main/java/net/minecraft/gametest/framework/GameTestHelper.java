// Stand-in for Minecraft's GameTestHelper: only what topsyturvy calls.
package net.minecraft.gametest.framework;

public class GameTestHelper {
}

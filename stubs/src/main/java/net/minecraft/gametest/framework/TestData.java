// Stand-in for Minecraft's TestData: only what topsyturvy calls.
package net.minecraft.gametest.framework;

public class TestData {
}

// Stand-in for Minecraft's FunctionGameTestInstance: only what topsyturvy calls.
package net.minecraft.gametest.framework;

public class FunctionGameTestInstance {
}

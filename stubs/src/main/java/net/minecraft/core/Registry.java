// Stand-in for Minecraft's Registry: only what topsyturvy calls.
package net.minecraft.core;

public class Registry {
}

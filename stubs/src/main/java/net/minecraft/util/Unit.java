// Stand-in for Minecraft's Unit: only what topsyturvy calls.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}

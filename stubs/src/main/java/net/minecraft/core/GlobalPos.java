// Stand-in for Minecraft's GlobalPos: only what topsyturvy calls.
package net.minecraft.core;

public class GlobalPos {
}

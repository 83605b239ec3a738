// Stand-in for Minecraft's RandomSource: only what topsyturvy calls.
package net.minecraft.util;

public class RandomSource {
}

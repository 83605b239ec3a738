// Stand-in for Minecraft's Difficulty: only what topsyturvy calls.
package net.minecraft.world;

public enum Difficulty {
    NORMAL
}

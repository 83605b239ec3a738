// Stand-in for Minecraft's DefaultRandomPos: only what topsyturvy calls.
package net.minecraft.world.entity.ai.util;

public class DefaultRandomPos {
}

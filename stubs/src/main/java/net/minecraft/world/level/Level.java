// Stand-in for Minecraft's Level: only what topsyturvy calls.
package net.minecraft.world.level;

public class Level {
}

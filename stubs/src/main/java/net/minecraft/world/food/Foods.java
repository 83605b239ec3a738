// Stand-in for Minecraft's Foods: only what topsyturvy calls.
package net.minecraft.world.food;

public class Foods {
}

// Stand-in for Minecraft's NaturalSpawner: only what topsyturvy calls.
package net.minecraft.world.level;

public class NaturalSpawner {
}

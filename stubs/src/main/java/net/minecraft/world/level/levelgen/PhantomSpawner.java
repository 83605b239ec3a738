// Stand-in for Minecraft's PhantomSpawner: only what topsyturvy calls.
package net.minecraft.world.level.levelgen;

public class PhantomSpawner {
}

// Stand-in for Minecraft's NaturalSpawner: only what topsyturvy calls.
package net.minecraft.world.level;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }
}

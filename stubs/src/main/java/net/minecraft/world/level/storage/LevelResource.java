// Stand-in for Minecraft's LevelResource: only what topsyturvy calls.
package net.minecraft.world.level.storage;

public final class LevelResource {
    /** The world folder itself. */
    public static final LevelResource ROOT = new LevelResource();

    private LevelResource() {
    }
}

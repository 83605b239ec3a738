// Stand-in for Minecraft's Path: only what topsyturvy calls.
package net.minecraft.world.level.pathfinder;

/** A found path; only ever held by goals here, since nothing finds paths. */
public final class Path {
    private Path() {
    }
}

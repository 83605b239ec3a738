// Stand-in for Minecraft's PathNavigation: only what topsyturvy calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;

/** A mob's navigation: holds the mob and finds no paths (no pathfinding here). */
public class PathNavigation {
    public PathNavigation(Mob mob) {
    }

    public Path createPath(double x, double y, double z, int accuracy) {
        return null;
    }

    public void stop() {
    }
}

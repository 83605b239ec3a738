// Stand-in for Minecraft's DefaultRandomPos: only what topsyturvy calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Finds no positions here: there is no pathfinding. */
public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static Vec3 getPosAway(PathfinderMob mob, int horizontalRange, int verticalRange, Vec3 avoid) {
        return null;
    }
}

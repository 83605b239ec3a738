// Stand-in for Minecraft's ServerExplosion: only what topsyturvy calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ServerExplosion {
    private final ServerLevel level;
    private final @Nullable Entity source;
    private final Vec3 center;
    private final float radius;

    /**
     * Minecraft's constructor also takes a damage source, damage calculator, fire flag and block
     * interaction.
     */
    public ServerExplosion(ServerLevel level, @Nullable Entity source, Vec3 center, float radius) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
    }

    public ServerLevel level() {
        return level;
    }

    public @Nullable Entity getDirectSourceEntity() {
        return source;
    }

    public Vec3 center() {
        return center;
    }

    public float radius() {
        return radius;
    }
}

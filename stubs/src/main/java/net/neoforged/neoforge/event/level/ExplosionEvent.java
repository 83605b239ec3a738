// Stand-in for NeoForge's ExplosionEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerExplosion;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    private final ServerExplosion explosion;

    protected ExplosionEvent(ServerExplosion explosion) {
        this.explosion = explosion;
    }

    public ServerExplosion getExplosion() {
        return explosion;
    }

    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affectedBlocks;

        // The list is the blast's own: listeners edit it in place.
        public Detonate(ServerExplosion explosion, List<BlockPos> affectedBlocks) {
            super(explosion);
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}

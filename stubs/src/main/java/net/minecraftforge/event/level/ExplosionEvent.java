// Stand-in for Forge's ExplosionEvent: only what topsyturvy calls.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerExplosion;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ExplosionEvent {
    private final ServerExplosion explosion;

    protected ExplosionEvent(ServerExplosion explosion) {
        this.explosion = explosion;
    }

    public ServerExplosion getExplosion() {
        return explosion;
    }

    public static final class Detonate extends ExplosionEvent {
        public static final EventBus<Detonate> BUS = new EventBus<>();

        private final List<BlockPos> affectedBlocks;

        /** The list is kept as given: listeners edit it in place. */
        public Detonate(ServerExplosion explosion, List<BlockPos> affectedBlocks) {
            super(explosion);
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}

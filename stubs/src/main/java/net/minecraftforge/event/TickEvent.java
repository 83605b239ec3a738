// Stand-in for Forge's TickEvent: only what topsyturvy calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Groups the post-tick events, each with its own bus.
 */
public final class TickEvent {
    private TickEvent() {}

    public static final class PlayerTickEvent {
        private PlayerTickEvent() {}

        public record Post(Player player) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    public static final class ClientTickEvent {
        private ClientTickEvent() {}

        public record Post() {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}

// Stand-in for Forge's PlayerInteractEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack itemStack;
    private final Level level;

    protected PlayerInteractEvent(Player player, ItemStack itemStack, Level level) {
        super(player);
        this.itemStack = itemStack;
        this.level = level;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Level getLevel() {
        return level;
    }

    public static final class EntityInteractSpecific extends PlayerInteractEvent {
        public static final CancellableEventBus<EntityInteractSpecific> BUS = new CancellableEventBus<>();

        private final Entity target;

        public EntityInteractSpecific(Player player, Entity target, ItemStack itemStack, Level level) {
            super(player, itemStack, level);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }

        /**
         * Empty body: the result is dropped, whereas Forge keeps it as the outcome when the event
         * is cancelled.
         */
        public void setCancellationResult(InteractionResult result) {
        }
    }
}

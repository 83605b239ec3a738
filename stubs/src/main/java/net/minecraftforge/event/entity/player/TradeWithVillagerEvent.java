// Stand-in for Forge's TradeWithVillagerEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TradeWithVillagerEvent {
    public static final EventBus<TradeWithVillagerEvent> BUS = new EventBus<>();

    /**
     * Neither field is ever set here, so both getters give null.
     */
    private AbstractVillager villager;
    private MerchantOffer offer;

    public AbstractVillager getAbstractVillager() {
        return villager;
    }

    public MerchantOffer getMerchantOffer() {
        return offer;
    }
}

// Stand-in for Minecraft's MerchantOffers: only what topsyturvy calls.
package net.minecraft.world.item.trading;

public class MerchantOffers {
}

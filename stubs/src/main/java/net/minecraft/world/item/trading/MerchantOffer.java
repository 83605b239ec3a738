// Stand-in for Minecraft's MerchantOffer: only what topsyturvy calls.
package net.minecraft.world.item.trading;

public class MerchantOffer {
}

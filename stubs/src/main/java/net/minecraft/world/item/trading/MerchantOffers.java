// Stand-in for Minecraft's MerchantOffers: only what topsyturvy calls.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}

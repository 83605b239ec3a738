// Stand-in for Minecraft's PotionContents: only what topsyturvy calls.
package net.minecraft.world.item.alchemy;

public class PotionContents {
}

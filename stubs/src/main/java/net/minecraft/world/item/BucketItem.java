// Stand-in for Minecraft's BucketItem: only what topsyturvy calls.
package net.minecraft.world.item;

public class BucketItem {
}

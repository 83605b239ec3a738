// Stand-in for Minecraft's Items: only what topsyturvy calls.
package net.minecraft.world.item;

public class Items {
}

// Stand-in for Minecraft's Item: only what topsyturvy calls.
package net.minecraft.world.item;

public class Item {
}

// Stand-in for Minecraft's ItemInstance: only what topsyturvy calls.
package net.minecraft.world.item;

public interface ItemInstance {
}

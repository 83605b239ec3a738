// Stand-in for Minecraft's ItemEntity: only what topsyturvy calls.
package net.minecraft.world.entity.item;

public class ItemEntity {
}

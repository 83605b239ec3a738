// Stand-in for Minecraft's GameMasterBlockItem: only what topsyturvy calls.
package net.minecraft.world.item;

public class GameMasterBlockItem {
}

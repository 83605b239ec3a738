// Stand-in for Minecraft's GameMasterBlockItem: only what topsyturvy calls.
package net.minecraft.world.item;

public class GameMasterBlockItem extends Item {
    public GameMasterBlockItem(int maxStackSize) {
        super(maxStackSize);
    }
}

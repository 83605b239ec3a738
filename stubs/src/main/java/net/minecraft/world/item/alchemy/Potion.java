// Stand-in for Minecraft's Potion: only what topsyturvy calls.
package net.minecraft.world.item.alchemy;

public class Potion {
    public Potion(String name) {
    }
}

// Stand-in for Minecraft's Witch: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Witch {
}

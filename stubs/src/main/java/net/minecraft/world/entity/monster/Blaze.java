// Stand-in for Minecraft's Blaze: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Blaze {
}

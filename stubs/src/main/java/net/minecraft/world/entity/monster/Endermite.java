// Stand-in for Minecraft's Endermite: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Endermite {
}

// Stand-in for Minecraft's Enderman: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Enderman {
}

// Stand-in for Minecraft's Creeper: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Creeper {
}

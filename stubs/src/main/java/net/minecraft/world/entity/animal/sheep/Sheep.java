// Stand-in for Minecraft's Sheep: only what topsyturvy calls.
package net.minecraft.world.entity.animal.sheep;

public class Sheep {
}

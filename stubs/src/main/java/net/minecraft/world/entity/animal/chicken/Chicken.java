// Stand-in for Minecraft's Chicken: only what topsyturvy calls.
package net.minecraft.world.entity.animal.chicken;

public class Chicken {
}

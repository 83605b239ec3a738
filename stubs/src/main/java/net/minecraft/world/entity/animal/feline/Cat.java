// Stand-in for Minecraft's Cat: only what topsyturvy calls.
package net.minecraft.world.entity.animal.feline;

public class Cat {
}

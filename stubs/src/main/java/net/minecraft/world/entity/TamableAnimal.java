// Stand-in for Minecraft's TamableAnimal: only what topsyturvy calls.
package net.minecraft.world.entity;

public class TamableAnimal {
}

// Stand-in for Minecraft's Ocelot: only what topsyturvy calls.
package net.minecraft.world.entity.animal.feline;

public class Ocelot {
}

// Stand-in for Minecraft's Fluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class Fluid {
}

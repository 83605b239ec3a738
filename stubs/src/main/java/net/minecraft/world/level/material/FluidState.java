// Stand-in for Minecraft's FluidState: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class FluidState {
}

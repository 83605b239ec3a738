// Stand-in for Minecraft's FlowingFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class FlowingFluid {
}

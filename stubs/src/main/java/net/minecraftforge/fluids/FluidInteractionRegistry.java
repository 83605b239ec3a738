// Stand-in for Minecraft's FluidInteractionRegistry: only what topsyturvy calls.
package net.minecraftforge.fluids;

public class FluidInteractionRegistry {
}

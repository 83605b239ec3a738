// Stand-in for Forge's FluidInteractionRegistry: only what topsyturvy calls.
package net.minecraftforge.fluids;

public final class FluidInteractionRegistry {
    private FluidInteractionRegistry() {}
}

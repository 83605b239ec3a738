// Stand-in for NeoForge's FluidInteractionRegistry: only what topsyturvy calls.
package net.neoforged.neoforge.fluids;

// Only named as a mixin target.
public final class FluidInteractionRegistry {
    private FluidInteractionRegistry() {
    }
}

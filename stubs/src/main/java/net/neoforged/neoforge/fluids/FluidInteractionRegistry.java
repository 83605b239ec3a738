// Stand-in for NeoForge's FluidInteractionRegistry: only what topsyturvy calls.
package net.neoforged.neoforge.fluids;

public class FluidInteractionRegistry {
}

// Stand-in for Minecraft's FluidTags: only what topsyturvy calls.
package net.minecraft.tags;

public class FluidTags {
}

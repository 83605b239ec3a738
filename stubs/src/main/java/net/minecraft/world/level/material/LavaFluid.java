// Stand-in for Minecraft's LavaFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class LavaFluid {
}

// Stand-in for Minecraft's WaterFluid: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class WaterFluid {
}

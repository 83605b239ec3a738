// Stand-in for Minecraft's Fluids: only what topsyturvy calls.
package net.minecraft.world.level.material;

public class Fluids {
}

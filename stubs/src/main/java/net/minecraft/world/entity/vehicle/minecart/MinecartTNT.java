// Stand-in for Minecraft's MinecartTNT: only what topsyturvy calls.
package net.minecraft.world.entity.vehicle.minecart;

public class MinecartTNT {
}

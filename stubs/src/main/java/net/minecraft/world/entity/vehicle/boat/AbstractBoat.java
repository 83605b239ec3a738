// Stand-in for Minecraft's AbstractBoat: only what topsyturvy calls.
package net.minecraft.world.entity.vehicle.boat;

public class AbstractBoat {
}

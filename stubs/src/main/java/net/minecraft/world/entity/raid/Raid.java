// Stand-in for Minecraft's Raid: only what topsyturvy calls.
package net.minecraft.world.entity.raid;

public class Raid {
}

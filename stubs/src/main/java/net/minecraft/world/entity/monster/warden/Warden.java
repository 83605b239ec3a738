// Stand-in for Minecraft's Warden: only what topsyturvy calls.
package net.minecraft.world.entity.monster.warden;

public class Warden {
}

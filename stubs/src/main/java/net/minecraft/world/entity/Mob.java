// Stand-in for Minecraft's Mob: only what topsyturvy calls.
package net.minecraft.world.entity;

public class Mob {
}

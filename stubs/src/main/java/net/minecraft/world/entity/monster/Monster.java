// Stand-in for Minecraft's Monster: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public class Monster {
}

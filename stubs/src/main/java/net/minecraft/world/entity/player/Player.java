// Stand-in for Minecraft's Player: only what topsyturvy calls.
package net.minecraft.world.entity.player;

public class Player {
}

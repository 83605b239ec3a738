// Stand-in for Minecraft's Enemy: only what topsyturvy calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}

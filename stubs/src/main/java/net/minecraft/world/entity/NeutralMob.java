// Stand-in for Minecraft's NeutralMob: only what topsyturvy calls.
package net.minecraft.world.entity;

public interface NeutralMob {
}

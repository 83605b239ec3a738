// Stand-in for Minecraft's Dolphin: only what topsyturvy calls.
package net.minecraft.world.entity.animal.dolphin;

public class Dolphin {
}

// Stand-in for Minecraft's Wolf: only what topsyturvy calls.
package net.minecraft.world.entity.animal.wolf;

public class Wolf {
}

// Stand-in for Minecraft's Brain: only what topsyturvy calls.
package net.minecraft.world.entity.ai;

public class Brain {
}

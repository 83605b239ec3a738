// Stand-in for Minecraft's AvoidEntityGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

public class AvoidEntityGoal {
}

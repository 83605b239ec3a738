// Stand-in for Minecraft's WrappedGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
}

// Stand-in for Minecraft's FloatGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal {
}

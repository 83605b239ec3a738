// Stand-in for Minecraft's NearestAttackableTargetGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal.target;

public class NearestAttackableTargetGoal {
}

// Stand-in for Minecraft's MeleeAttackGoal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal {
}

// Stand-in for Minecraft's TargetingConditions: only what topsyturvy calls.
package net.minecraft.world.entity.ai.targeting;

public class TargetingConditions {
}

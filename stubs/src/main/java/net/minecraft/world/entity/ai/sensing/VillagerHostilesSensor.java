// Stand-in for Minecraft's VillagerHostilesSensor: only what topsyturvy calls.
package net.minecraft.world.entity.ai.sensing;

public class VillagerHostilesSensor {
}

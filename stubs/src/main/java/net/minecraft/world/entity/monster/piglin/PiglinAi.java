// Stand-in for Minecraft's PiglinAi: only what topsyturvy calls.
package net.minecraft.world.entity.monster.piglin;

public class PiglinAi {
}

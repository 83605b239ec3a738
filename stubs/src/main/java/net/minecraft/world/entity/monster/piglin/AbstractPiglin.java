// Stand-in for Minecraft's AbstractPiglin: only what topsyturvy calls.
package net.minecraft.world.entity.monster.piglin;

public class AbstractPiglin {
}

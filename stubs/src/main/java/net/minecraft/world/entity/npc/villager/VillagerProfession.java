// Stand-in for Minecraft's VillagerProfession: only what topsyturvy calls.
package net.minecraft.world.entity.npc.villager;

public class VillagerProfession {
}

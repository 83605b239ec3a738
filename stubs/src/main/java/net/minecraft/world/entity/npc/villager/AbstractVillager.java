// Stand-in for Minecraft's AbstractVillager: only what topsyturvy calls.
package net.minecraft.world.entity.npc.villager;

public class AbstractVillager {
}

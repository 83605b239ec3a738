// Stand-in for Minecraft's EquipmentSlot: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EquipmentSlot {
}

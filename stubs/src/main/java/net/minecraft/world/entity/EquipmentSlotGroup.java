// Stand-in for Minecraft's EquipmentSlotGroup: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EquipmentSlotGroup {
}

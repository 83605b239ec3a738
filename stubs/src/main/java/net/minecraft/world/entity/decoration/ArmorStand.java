// Stand-in for Minecraft's ArmorStand: only what topsyturvy calls.
package net.minecraft.world.entity.decoration;

public class ArmorStand {
}

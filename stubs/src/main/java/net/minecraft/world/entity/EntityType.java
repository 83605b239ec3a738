// Stand-in for Minecraft's EntityType: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EntityType {
}

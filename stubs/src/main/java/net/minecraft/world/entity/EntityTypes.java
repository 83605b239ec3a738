// Stand-in for Minecraft's EntityTypes: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EntityTypes {
}

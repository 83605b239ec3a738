// Stand-in for Minecraft's EntityReference: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EntityReference {
}

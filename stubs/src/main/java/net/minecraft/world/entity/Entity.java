// Stand-in for Minecraft's Entity: only what topsyturvy calls.
package net.minecraft.world.entity;

public class Entity {
}

// Stand-in for Minecraft's EntitySelector: only what topsyturvy calls.
package net.minecraft.world.entity;

public class EntitySelector {
}

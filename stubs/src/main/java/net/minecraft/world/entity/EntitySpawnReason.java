// Stand-in for Minecraft's EntitySpawnReason: only what topsyturvy calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL,
    COMMAND,
    MOB_SUMMONED,
    TRIGGERED
}

// Stand-in for Minecraft's EntityHitResult: only what topsyturvy calls.
package net.minecraft.world.phys;

public class EntityHitResult {
}

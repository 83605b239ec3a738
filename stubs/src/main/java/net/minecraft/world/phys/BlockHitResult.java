// Stand-in for Minecraft's BlockHitResult: only what topsyturvy calls.
package net.minecraft.world.phys;

public class BlockHitResult {
}

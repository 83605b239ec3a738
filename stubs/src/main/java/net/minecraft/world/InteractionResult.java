// Stand-in for Minecraft's InteractionResult: only what topsyturvy calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}

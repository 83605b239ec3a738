// Stand-in for Minecraft's InteractionHand: only what topsyturvy calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}

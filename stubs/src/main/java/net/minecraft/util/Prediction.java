// Stand-in for Minecraft's Prediction: only what topsyturvy calls.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}

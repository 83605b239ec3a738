// Stand-in for Minecraft's Prediction: only what topsyturvy calls.
package net.minecraft.util;

public class Prediction {
}

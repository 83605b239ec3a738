// Stand-in for Minecraft's WeightedList: only what topsyturvy calls.
package net.minecraft.util.random;

public class WeightedList {
}

// Stand-in for Minecraft's Weighted: only what topsyturvy calls.
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
}

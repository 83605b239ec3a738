// Stand-in for Minecraft's FeatureFlagSet: only what topsyturvy calls.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}

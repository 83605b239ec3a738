// Stand-in for Minecraft's DataComponents: only what topsyturvy calls.
package net.minecraft.core.component;

public class DataComponents {
}

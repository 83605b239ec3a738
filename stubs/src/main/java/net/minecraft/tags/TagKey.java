// Stand-in for Minecraft's TagKey: only what topsyturvy calls.
package net.minecraft.tags;

public class TagKey {
}

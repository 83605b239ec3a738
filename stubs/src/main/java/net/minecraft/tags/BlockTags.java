// Stand-in for Minecraft's BlockTags: only what topsyturvy calls.
package net.minecraft.tags;

public class BlockTags {
}

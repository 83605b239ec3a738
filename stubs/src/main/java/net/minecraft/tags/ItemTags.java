// Stand-in for Minecraft's ItemTags: only what topsyturvy calls.
package net.minecraft.tags;

public class ItemTags {
}

// Stand-in for Minecraft's BiomeTags: only what topsyturvy calls.
package net.minecraft.tags;

public class BiomeTags {
}

// Stand-in for Minecraft's ListTag: only what topsyturvy calls.
package net.minecraft.nbt;

public class ListTag {
}
